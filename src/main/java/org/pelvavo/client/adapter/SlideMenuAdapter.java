/*
 * Drives a side menu list whose first row is a user header and whose other rows are fixed entries.
 * The constructor adds five titles that match the five icons in arrIcons index by index. getView
 * sends list position 0 to the header and position n to entry n-1. The two row kinds are recycled
 * separately, each holder kept under its own tag key. The header is refreshed from
 * UserAction.currUserInfo and the optional avatar bitmap every time it is bound.
 */
package org.pelvavo.client.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.pelvavo.client.R;
import org.pelvavo.client.http.HttpUtil;
import org.pelvavo.client.manager.UserAction;
import org.pelvavo.client.view.CircleImage;

public class SlideMenuAdapter extends BaseAdapter {
    Activity mActivity;
    LayoutInflater mInflater;
    ArrayList<String> arrTitles;
    /**
     * Must keep the same length and order as arrTitles, because getView indexes both with position
     * - 1.
     */
    int[] arrIcons = new int[]{
            R.mipmap.icon_trip,
            R.mipmap.icon_information,
            R.mipmap.icon_wallet,
            R.mipmap.icon_address,
            R.mipmap.icon_info
    };

    public SlideMenuAdapter(Activity activity) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        arrTitles = new ArrayList<>();
        arrTitles.add("我的行程");
        arrTitles.add("消息中心");
        arrTitles.add("我的钱包");
        arrTitles.add("常用地址");
        arrTitles.add("帮助");
    }
    /**
     * When non-null, this bitmap is shown in the header in place of the remote avatar. When null,
     * the header falls back to loading the user's avatar URL.
     */
    Bitmap avatarImage;

    public Bitmap getAvatarImage() {
        return avatarImage;
    }

    /**
     * Takes effect the next time getView binds row 0. Setting it does not redraw anything by
     * itself.
     */
    public void setAvatarImage(Bitmap avatarImage) {
        this.avatarImage = avatarImage;
    }

    @Override
    public int getCount() {
        // One extra row for the header: five titles give six rows, at positions 0 to 5.
        return arrTitles.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cellView;
        if (position == 0) {
            ViewHolderTop cellViewHolder;
            // getViewTypeCount is not overridden, so a recycled view may come from either layout.
            // Only a view carrying the tag_menu_top key is reused as a header; otherwise a new
            // header is inflated.
            if(convertView!=null && convertView.getTag(R.id.tag_menu_top)!=null)
            {
                cellView=convertView;
                cellViewHolder=(ViewHolderTop)convertView.getTag(R.id.tag_menu_top);
            }
            else {
                cellView=mInflater.inflate(R.layout.layout_slide_menu_top, parent, false);
                cellViewHolder=new ViewHolderTop(cellView);
                // A keyed tag lets a row view never pass for a header, and a header never pass for
                // a row.
                cellView.setTag(R.id.tag_menu_top,cellViewHolder);
            }
            updateTopView(cellViewHolder);
        } else {
            ViewHolder cellViewHolder;
            // The same check for data rows: a header view handed back here has no tag_menu_row key
            // and is not reused.
            if(convertView!=null && convertView.getTag(R.id.tag_menu_row)!=null)
            {
                cellView=convertView;
                cellViewHolder=(ViewHolder)convertView.getTag(R.id.tag_menu_row);
            }
            else {
                cellView=mInflater.inflate(R.layout.layout_slide_menu_row, parent, false);
                cellViewHolder=new ViewHolder(cellView);
                cellView.setTag(R.id.tag_menu_row,cellViewHolder);
            }
            // Position 1 maps to index 0, so position 3 shows the third title with the third icon.
            // A title added without a matching icon would throw ArrayIndexOutOfBoundsException
            // here.
            cellViewHolder.ivIcon.setImageResource(arrIcons[position - 1]);
            cellViewHolder.lbTitle.setText(arrTitles.get(position - 1));
        }

        return cellView;
    }

    private void updateTopView(ViewHolderTop cellViewHolder) {
        // With no current user info, both header labels are blanked and the avatar view is left as
        // it is.
        if(UserAction.currUserInfo!=null){
            String clientName = UserAction.currUserInfo.getClient_name();
            String mobile  = UserAction.currUserInfo.getMobile();
            // A non-null bitmap is shown directly, and no network load starts.
            if (avatarImage!= null) {
                cellViewHolder.ivAvatar.setImageBitmap(avatarImage);
            } else {
                if (UserAction.currUserInfo.getAvtor()!=null){
                    // The avatar path is appended to HttpUtil.BASE_IMAGE. Picasso shows pic_photo
                    // until the download completes and fills the view asynchronously. If getAvtor
                    // is null, the view keeps its previous image.
                    String avatarUrl= HttpUtil.BASE_IMAGE + UserAction.currUserInfo.getAvtor();
                    Picasso.with(mActivity).load(avatarUrl).placeholder(R.mipmap.pic_photo).into(cellViewHolder.ivAvatar);
                }
            }
            cellViewHolder.lbMemberLevel.setText(clientName);
            cellViewHolder.lbMobile.setText(mobile);
        }
        else
        {
            // Clearing both labels matters because a recycled header may still show the previous
            // user's name and number.
            cellViewHolder.lbMemberLevel.setText("");
            cellViewHolder.lbMobile.setText("");
        }
    }

    static class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.lb_title)
        TextView lbTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderTop {
        @Bind(R.id.iv_avatar)
        CircleImage ivAvatar;
        @Bind(R.id.lb_member_level)
        TextView lbMemberLevel;
        @Bind(R.id.lb_mobile)
        TextView lbMobile;

        ViewHolderTop(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
