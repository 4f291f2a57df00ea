/*
 * Binds notification entries to rows of R.layout.listitem_notification. For each row, convert
 * shows either a rounded picture or the summary text, shows the unread marker, and formats the
 * send time through formatTime. The adapter keeps its own mData reference to the item list, and
 * appendContents adds to that list in place.
 */
package com.britevik.buyers.activity.adapter.notification;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.britevik.business.modle.response.BroadCastContent;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.britevik.push.support.model.MessageType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationListAdapter extends BaseQuickAdapter<BroadCastContent, BaseViewHolder> {

  private Context mContext;

  private List<BroadCastContent> mData;

  public NotificationListAdapter(Context context, List<BroadCastContent> contents) {
    super(R.layout.listitem_notification, contents);
    this.mContext = context;
    this.mData = contents;
    // When null is passed, mData falls back to the base adapter's getData() list, so
    // appendContents always has a list to add to.
    if (this.mData == null) {
      this.mData = getData();
    }
  }

  // Messages sent today show only the time of day, older ones a date.
  private String formatTime(BroadCastContent content) {
    // sendTime is read as epoch milliseconds. A message sent at 9:07 pm today is at or after the
    // start of today, so it prints in 24-hour form as "21:07".
    if (Long.valueOf(content.sendTime) >= InputUtils.getTodayStartTime()) {
      SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", InputUtils.getLocale());
      return sdf.format(new Date(Long.valueOf(content.sendTime)));
    } else {
      return InputUtils.formatDate(content.sendTime);
    }
  }

  @Override protected void convert(BaseViewHolder helper, final BroadCastContent item) {
    ImageView image = helper.getView(R.id.iv_specials_icon);
    TextView contentTextView = helper.getView(R.id.tv_summary);
    // The picture appears only when specialPicUrl is non-empty and messageLink maps to
    // SPECIAL_DETAIL. Both branches set both visibilities because recycled rows keep the state the
    // previous item left.
    if (!TextUtils.isEmpty(item.specialPicUrl) && MessageType.Companion.getValueByTag(item.messageLink) == MessageType.SPECIAL_DETAIL) {
      image.setVisibility(View.VISIBLE);
      Glide.with(mContext).load(item.specialPicUrl).apply(RequestOptions.centerCropTransform()).apply(RequestOptions.bitmapTransform(
              new RoundedCorners(InputUtils.dp2px(3f)))).into(image);
      contentTextView.setVisibility(View.GONE);
    } else {
      contentTextView.setVisibility(View.VISIBLE);
      image.setVisibility(View.GONE);
    }
    helper.setVisible(R.id.tv_read, !isRead(item));
    helper.setText(R.id.tv_time, formatTime(item));
    helper.setText(R.id.tv_title, item.subject);
    contentTextView.setText(item.summaryInfo);
  }

  /**
   * A null entry counts as unread, and so does any readState other than "1", including null. For
   * those entries convert keeps the tv_read marker visible.
   */
  protected boolean isRead(BroadCastContent content) {
    if (content == null) {
      return false;
    }
    return "1".equals(content.readState);
  }

  public void appendContents(ArrayList<BroadCastContent> contents) {
    if (mData == null) {
      mData = new ArrayList<>();
    }

    // A null argument adds nothing. Entries are appended in order, and no notify call is made
    // here.
    if (contents != null) {
      for (BroadCastContent content : contents) {
        mData.add(content);
      }
    }
  }
}
