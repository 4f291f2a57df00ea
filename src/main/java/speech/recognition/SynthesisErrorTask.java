/*
 * Turns a TransactionError into the listener's onError call, wrapping its message, code and type
 * in an AudioException.
 */
package speech.recognition;

import speech.sdk.engine.core.session.TransactionError;

class SynthesisErrorTask
  implements Runnable
{
  final SpeechSynthesis request;
  final TransactionError result;
  
  SynthesisErrorTask(SpeechSynthesis request_, TransactionError result_)
  {
    this.request = request_;
    this.result = result_;
  }
  
  @Override
  public void run()
  {
    String errorMsg = this.result.getErrorMessage();
    // A missing message becomes an empty string and a missing suggestion gets a generic hint, so
    // onError never receives null for either.
    if (errorMsg == null) {
      errorMsg = "";
    }
    String recnMsg = this.result.getSuggestion();
    if (recnMsg == null) {
      recnMsg = "Verify network connection and that your parameters are set properly";
    }
    this.request.listener.onError(this.request, recnMsg, new AudioException(errorMsg, this.result.getErrorCode(), this.result.getErrorType()));
  }
}
