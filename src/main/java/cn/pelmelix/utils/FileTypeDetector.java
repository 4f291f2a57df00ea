/*
 * Guesses a file's format from its first bytes by hex-encoding them and testing each
 * FILE_SIGNATURES value as a prefix. getExtensionFromStream reads up to 50 bytes and closes the
 * stream, getExtensionByBytes encodes them with bytesToHex and searches the map, and null means
 * either no match or a read failure. An instance only holds a context and URL so that
 * getExtensionFromUrl can open a stream through ImageDownloader and send it down the same path.
 */
package cn.pelmelix.utils;

import android.content.Context;

import cn.pelmelix.http.ImageDownloader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 文件格式检测器
 */
public class FileTypeDetector {
    private final String TAG = FileTypeDetector.class.getSimpleName();

    private Context context;
    
    private String url;

    // 常见文件格式的文件头
    public static final Map<String, String> FILE_SIGNATURES = new HashMap<String, String>();

    static {
        // Values are upper-case hex of each format's leading bytes, compared as prefixes of the
        // hex dump, so the two-byte bmp entry matches any content starting 42 4D.
        FILE_SIGNATURES.put("jpg", "FFD8FF");// JPEG (jpg)
        FILE_SIGNATURES.put("png", "89504E47");// PNG (png)
        FILE_SIGNATURES.put("gif", "47494638");// GIF (gif)
        FILE_SIGNATURES.put("tif", "49492A00");// TIFF (tif)
        FILE_SIGNATURES.put("bmp", "424D");// Windows Bitmap (bmp)

        FILE_SIGNATURES.put("dwg", "41433130");// CAD (dwg)
        FILE_SIGNATURES.put("html", "68746D6C3E");// HTML (html)
        FILE_SIGNATURES.put("rtf", "7B5C727466");// Rich Text Format (rtf)
        FILE_SIGNATURES.put("xml", "3C3F786D6C");
        FILE_SIGNATURES.put("zip", "504B0304");
        FILE_SIGNATURES.put("rar", "52617221");

        FILE_SIGNATURES.put("psd", "38425053");// Photoshop (psd)
        FILE_SIGNATURES.put("eml", "44656C69766572792D646174653A");// Email [thorough
                                                                   // only] (eml)
        FILE_SIGNATURES.put("dbx", "CFAD12FEC5FD746F");// Outlook Express
                                                       // (dbx)
        FILE_SIGNATURES.put("pst", "2142444E");// Outlook (pst)

        // xls and doc share a value, as do eps and ps below, so the lookup returns whichever key
        // HashMap iteration reaches first.
        FILE_SIGNATURES.put("xls", "D0CF11E0");// MS Excel
        FILE_SIGNATURES.put("doc", "D0CF11E0");// MS Word 注意：word 和 excel的文件头一样
        FILE_SIGNATURES.put("mdb", "5374616E64617264204A");// MS Access (mdb)

        FILE_SIGNATURES.put("wpd", "FF575043");// WordPerfect (wpd)
        FILE_SIGNATURES.put("eps", "252150532D41646F6265");
        FILE_SIGNATURES.put("ps", "252150532D41646F6265");
        FILE_SIGNATURES.put("pdf", "255044462D312E");// Adobe Acrobat (pdf)
        FILE_SIGNATURES.put("qdf", "AC9EBD8F");// Quicken (qdf)
        FILE_SIGNATURES.put("pwl", "E3828596");// Windows Password (pwl)

        FILE_SIGNATURES.put("wav", "57415645");// Wave (wav)
        FILE_SIGNATURES.put("avi", "41564920");
        FILE_SIGNATURES.put("ram", "2E7261FD");// Real Audio (ram)
        FILE_SIGNATURES.put("rm", "2E524D46");// Real Media (rm)
        FILE_SIGNATURES.put("mpg", "000001BA");
        FILE_SIGNATURES.put("mov", "6D6F6F76");// Quicktime (mov)
        FILE_SIGNATURES.put("asf", "3026B2758E66CF11");// Windows Media (asf)
        FILE_SIGNATURES.put("mid", "4D546864");// MIDI (mid)
    }


    public FileTypeDetector(Context context, String url){
    	this.context = context;
    	this.url =url;
    }

    /**
     * 根据文件流判断文件类型
     * 
     * @param content
     * @return
     */
    public static final String getExtensionByBytes(byte[] content) {
        // String.valueOf keeps a null hex result as the text "null", which starts with no
        // signature, so null or empty content yields null instead of throwing.
        String fileType = String.valueOf(bytesToHex(content));
        Set<Entry<String, String>> es = FILE_SIGNATURES.entrySet();

        for (Entry<String, String> entry : es) {
            String val = entry.getValue();

            // bytesToHex emits lower-case digits, so bytes FF D8 FF E0 give "ffd8ffe0", which
            // becomes "FFD8FFE0" here, starts with "FFD8FF" and returns "jpg".
            if (fileType.toUpperCase().startsWith(val)) {
                return entry.getKey();
            }
        }

        return null;
    }
    
    public String getExtensionFromUrl(){
    	ImageDownloader imageDownloader = new ImageDownloader(context);
    	String extension = null;
    	InputStream stream = null;
		// An IOException while opening the stream is printed and leaves extension null, the same
		// result as an unknown format.
		try {
			stream = imageDownloader.getStreamFromNetwork(url, null);
			extension  =getExtensionFromStream(stream);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return extension;
    }

    public static final String getExtensionFromStream(InputStream stream) {
        String extension = null;
        // 50 bytes covers the longest signature (14 bytes for eml). One read may fill fewer and
        // leave trailing zeros; an empty stream leaves all zeros, whose hex matches no entry.
        byte[] content = new byte[50];

        try {
        	stream.read(content);
            extension = getExtensionByBytes(content);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed whatever the outcome, so callers cannot reuse it.
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return extension;
    }

    /**
     * byte数组转化为16进制字符串
     * 
     * @param src
     * @return
     */
    public static final String bytesToHex(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();

        if (src == null || src.length <= 0) {
            return null;
        }

        for (int i = 0; i < src.length; i++) {
            // Masking maps the signed byte to 0..255, so byte -1 becomes 255 and prints "ff"
            // rather than "ffffffff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);

            // Single-digit values get a leading zero so each byte takes two characters, e.g. 0x0A
            // gives "0a".
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }

            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
}
