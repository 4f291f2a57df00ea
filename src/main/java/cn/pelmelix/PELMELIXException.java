/*
 * Checked exception carrying an ErrorCode; getMessage maps NOT_INIT to fixed text and falls back
 * to the plain Exception message when the code is null.
 */
package cn.pelmelix;

public class PELMELIXException extends Exception{

    private ErrorCode errorType;

    public PELMELIXException(ErrorCode errorType){
        this.errorType = errorType;
    }

    @Override
    public String getMessage() {
        if(errorType !=null){
            String msg = "";
            switch (errorType){
                case NOT_INIT:
                    msg = "mtsdk not init";
                    break;
            }
            return msg;
        }
        return super.getMessage();
    }

    enum ErrorCode{
        NOT_INIT
    }

}
