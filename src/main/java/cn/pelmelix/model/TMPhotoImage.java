/*
 * Holds an image's id, path and last-modified time, and can be passed on as Serializable or
 * written to and read back from a Parcel.
 */
package cn.pelmelix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**用于查询图片所携带的内容信息</br>图片id，路径，最后修改的时间*/
public class TMPhotoImage implements Serializable, Parcelable
{
	private String	imageId;
	private String	imagePath; // 图片路径
	/**
	 * A boxed Long. writeToParcel unboxes it, so it must be set before the object is written to a
	 * Parcel.
	 */
	private Long	lastModified;

	public TMPhotoImage()
	{
	}

	public String getImageId()
	{
		return imageId;
	}

	public String getImagePath()
	{
		return imagePath;
	}

	public Long getLastModified()
	{
		return lastModified;
	}

	public void setImageId(String imageId)
	{
		this.imageId = imageId;
	}

	public void setImagePath(String imagePath)
	{
		this.imagePath = imagePath;
	}

	public void setLastModified(Long lastModified)
	{
		this.lastModified = lastModified;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The fields are written as id, path, time, the same order the Parcel constructor reads
		// them; changing one side without the other shifts every value.
		dest.writeString(imageId);
		dest.writeString(imagePath);
		dest.writeLong(lastModified);
	}

	public TMPhotoImage(Parcel in)
	{
		imageId = in.readString();
		imagePath = in.readString();
		lastModified = in.readLong();
	}

	/**
	 * Android uses this to rebuild images from a Parcel, and arrays through newArray.
	 */
	public static final Creator<TMPhotoImage> CREATOR = new Creator<TMPhotoImage>()
	{
		@Override
		public TMPhotoImage createFromParcel(Parcel source)
		{
			return new TMPhotoImage(source);
		}

		@Override
		public TMPhotoImage[] newArray(int size)
		{
			return new TMPhotoImage[size];
		}
	};
}
