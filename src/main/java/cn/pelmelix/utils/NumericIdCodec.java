package cn.pelmelix.utils;

import org.apache.commons.lang3.StringUtils;

public class NumericIdCodec
{
	/**
	 * decode source id to origin id
	 * 
	 * @param sourceId
	 * @return originId
	 */
	public static <T> long decodeLongId(T sourceId)
	{

		try
		{
			String targetHex = new String(Base32Codec.decodeBase32(sourceId.toString())).substring(2);
			long longValue = Long.valueOf(targetHex, 16);
			if (longValue > 0)
			{
				return longValue;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * encode origin id to source id
	 * 
	 * @param originId
	 * @return sourceId
	 */
	public static <T> String encodeLongId(T originId)
	{

		String hexId = Long.toHexString(Long.valueOf(originId.toString()));

		int length = hexId.length();
		hexId = StringUtils.leftPad(hexId, length + 2, HexDigestUtils.digestHex(hexId).substring(0, 2));

		return Base32Codec.encodeBase32(hexId.getBytes());
	}

    /**
     * decode source id to origin id
     *
     * @param sourceId
     * @return originId
     */
    public static String decodeStringId(String sourceId)
    {

        try
        {
            String targetHex = new String(Base32Codec.decodeBase32(sourceId.toString()));
            return targetHex;
        } catch (UtilsException e)
        {
            e.printStackTrace();
        }
        return  "";
    }

    /**
     * encode origin id to source id
     *
     * @param originId
     * @return sourceId
     */
    public static String encodeStringId(String originId)
    {

        return Base32Codec.encodeBase32(originId.getBytes());
    }
}
