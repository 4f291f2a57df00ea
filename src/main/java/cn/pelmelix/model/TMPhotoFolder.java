/*
 * A Parcelable value for an image folder: its name, the number of images in it and the path of its
 * first image. Equality and the hash code depend only on the name, so two folders with the same
 * name count as one in sets and maps.
 */
package cn.pelmelix.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取到文件夹的一些属性：包括显示名，该文件夹下的图片数量，该文件下的图片路径
 */
public class TMPhotoFolder implements Parcelable
{
	public TMPhotoFolder()
	{
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		
		if (o == null || !(o instanceof TMPhotoFolder))
			return false;
		
		TMPhotoFolder other = (TMPhotoFolder) o;
		
		// Count and path are ignored here. bucketName must be set before equals or hashCode is
		// called, since both call methods on it.
		if (!bucketName.equals(other.getBucketName()))
			return false;
		
		return true;

	}

	public String getBucketName()
	{
		return bucketName;
	}

	public int getCount()
	{
		return count;
	}

	public String getFirstImagePath()
	{
		return firstImagePath;
	}
	
	@Override
	public int hashCode()
	{
		return bucketName.hashCode();
	}

	public void setBucketName(String bucketName)
	{
		this.bucketName = bucketName;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setFirstImagePath(String firstImagePath)
	{
		this.firstImagePath = firstImagePath;
	}

	/**图片数量**/
	private int	count	= 0;
	/**文件夹名*/
	private String bucketName;
	/**第一张图片路径*/
	private String firstImagePath;

	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order must match the Parcel constructor, which reads count, then name, then
		// path.
		dest.writeInt(count);
		dest.writeString(bucketName);
		dest.writeString(firstImagePath);
	}
	
	public TMPhotoFolder(Parcel in)
	{
		count = in.readInt();
		bucketName = in.readString();
		firstImagePath = in.readString();
	}
	
	/**
	 * Android uses this to rebuild folders from a Parcel, and arrays through newArray.
	 */
	public static final Creator<TMPhotoFolder> CREATOR = new Creator<TMPhotoFolder>()
	{
		@Override
		public TMPhotoFolder createFromParcel(Parcel in)
		{
			return new TMPhotoFolder(in);
		}
		
		@Override
		public TMPhotoFolder[] newArray(int size)
		{
			return new TMPhotoFolder[size];
		}
	};
}
