/*
 * Builds a form-row cell entirely in code, with an optional left icon, a title, a right arrow
 * icon, an editable value field, a read-only value label and 1px divider lines at the top and
 * bottom. The constructors read the GGCellView XML attributes into private fields first, and
 * initSubViews then creates every child from those fields, so the attributes decide the initial
 * content and visibility. During each layout pass, onLayout adjusts the dividers according to the
 * position type. The getters return the child views so callers can change text or add listeners
 * after construction.
 */
package org.lanronix.gguilib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GGCellView extends RelativeLayout {
    View lineTop;
    View lineBottom;
    ImageView ivMore;
    ImageView ivLeftIcon;
    TextView lbTitle,lbValue;
    EditText tfInput;
    /**
     * Shown in both tfInput and lbValue. It stays null when the Value attribute is absent.
     */
    private String mValue;
    private String mText;
    /**
     * Read from CellPositionType and used only by onLayout. 1 hides the bottom line, 2 indents the
     * top line and hides the bottom one, and 3 only indents the top line. Any other value,
     * including the default 0, keeps the top line at full width.
     */
    private int mCellPositionType;
    private boolean mHideTextField;
    private boolean mHideLeftImage;
    private boolean mHideRightLabel;
    /**
     * Drawable id for the left icon. When the Src attribute is not set, it falls back to the same
     * bt_more image that ivMore uses.
     */
    private int mImageSrc;

    /**
     * Builds the same child views as a cell from a layout without attributes.
     */
    public GGCellView(Context context) {
        this(context, null);
    }

    /**
     * Called when the cell is inflated from XML. It reads the attributes before any child view
     * exists.
     */
    public GGCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewDidLoad(context,attrs);
    }

    public GGCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewDidLoad(context,attrs);
    }

    /**
     * 读取自定义属性并创建子View。
     */
    private void viewDidLoad(Context context,AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every read below returns its
        // default value. The array is recycled only after all values are copied into fields.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.GGCellView);
        mText = arr.getString(R.styleable.GGCellView_Title);
        mValue = arr.getString(R.styleable.GGCellView_Value);
        mCellPositionType = arr.getInt(R.styleable.GGCellView_CellPositionType, 0);
        mHideTextField = arr.getBoolean(R.styleable.GGCellView_HideTextField, false);
        mHideLeftImage = arr.getBoolean(R.styleable.GGCellView_HideLeftImageView, false);
        mHideRightLabel = arr.getBoolean(R.styleable.GGCellView_HideRightLabel, false);
        mImageSrc = arr.getResourceId(R.styleable.GGCellView_Src, R.mipmap.bt_more);
        arr.recycle();
        // Runs after the fields are set, because every child reads the flags and texts from them.
        initSubViews();
    }

    /**
     * Each call adds a new set of children and removes none of the earlier ones, so it is meant to
     * run once, from the constructor path.
     */
    public void initSubViews() {
        // ----------------整体设置背景颜色-----------------
        this.setBackgroundColor(Color.parseColor("#ffffff"));
        // --------------添加左侧图标---------------------
        if (!mHideLeftImage){
            // Created only when the left image is shown, so ivLeftIcon and getIvLeftIcon() stay
            // null when HideLeftImageView is true.
            ivLeftIcon = new ImageView(getContext());
            ivLeftIcon.setImageResource(mImageSrc);
            // The id must be set before the title's RIGHT_OF rule is added, because that rule
            // points at this id.
            ivLeftIcon.setId(R.id.iv_left_id);
            RelativeLayout.LayoutParams lpIv = new RelativeLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            lpIv.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
            lpIv.setMargins(dip2px(getContext(), 10), 0, 0, 0);
            ivLeftIcon.setLayoutParams(lpIv);
            addView(ivLeftIcon, lpIv);
        }
        // --------------添加标题------------------------
        lbTitle = new TextView(getContext());
        lbTitle.setText(mText);
        lbTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        lbTitle.setTextColor(Color.parseColor("#868f96"));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
        // Without the icon there is no anchor, so the title sits 10dp from the cell's left edge.
        if (!mHideLeftImage)
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.iv_left_id);
        lp.setMargins(dip2px(getContext(), 10), 0, 0, 0);
        addView(lbTitle, lp);
        // --------------添加更多图标---------------------------
        ivMore = new ImageView(getContext());
        // Always shows bt_more, independent of Src, and is pinned to the right edge with a 10dp
        // margin.
        ivMore.setImageResource(R.mipmap.bt_more);
        ivMore.setId(R.id.icon_id);
        RelativeLayout.LayoutParams lpMore = new RelativeLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lpMore.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
        lpMore.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);
        lpMore.setMargins(0, 0, dip2px(getContext(), 10), 0);// 设置margin
        addView(ivMore, lpMore);
        // -------------- 添加 输入框----------------------
        tfInput = new EditText(getContext());
        tfInput.setGravity(Gravity.RIGHT  | Gravity.CENTER_VERTICAL);
        tfInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // INVISIBLE keeps the field's space in the layout, so the other children do not move when
        // it is hidden.
        if (mHideTextField)
            tfInput.setVisibility(INVISIBLE);
        else
            tfInput.setVisibility(VISIBLE);
        tfInput.setTextColor(Color.parseColor("#676767"));
        tfInput.setBackgroundResource(R.drawable.text_edit_no_bg_style);
        tfInput.setSingleLine(true);
        tfInput.setText(mValue);
        // The width is fixed at 150dp. The 40dp right margin leaves a strip at the right edge
        // where ivMore sits.
        RelativeLayout.LayoutParams lpInput = new RelativeLayout.LayoutParams(dip2px(getContext(), 150),
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lpInput.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);
        lpInput.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
        lpInput.setMargins(0, 0, dip2px(getContext(), 40), 0);// 设置margin
        addView(tfInput, lpInput);
        // Takes the same slot and the same mValue text as tfInput. The HideTextField and
        // HideRightLabel flags decide which of the two is seen.
        lbValue = new TextView(getContext());
        lbValue.setGravity(Gravity.RIGHT);
        lbValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        lbValue.setTextColor(Color.parseColor("#676767"));
        lbValue.setBackgroundResource(R.drawable.text_edit_no_bg_style);
        lbValue.setSingleLine(true);
        lbValue.setText(mValue);
        RelativeLayout.LayoutParams lpValue= new RelativeLayout.LayoutParams(dip2px(getContext(), 150),
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lpValue.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);
        lpValue.addRule(RelativeLayout.END_OF, TRUE);
        lpValue.setMargins(0, 10, dip2px(getContext(), 40), 0);// 设置margin
        addView(lbValue, lpValue);
        if (mHideRightLabel)
            lbValue.setVisibility(INVISIBLE);
        else
            lbValue.setVisibility(VISIBLE);
        // ------------  添加分割线 ---------------------
        // 分割线1
        lineTop = new View(getContext());
        lineTop.setBackgroundColor(Color.parseColor("#d1d1d1"));
        RelativeLayout.LayoutParams lpLineTop = new RelativeLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lpLineTop.addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
        addView(lineTop, lpLineTop);
        // 分割线2
        lineBottom = new View(getContext());
        lineBottom.setBackgroundColor(Color.parseColor("#d1d1d1"));
        RelativeLayout.LayoutParams lpLineBottom = new RelativeLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lpLineBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, TRUE);
        // The dividers are added last, so they are drawn above the other children.
        addView(lineBottom, lpLineBottom);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.d("TAG", "onLayout: ");
        // Indents the divider to line up with the title. For example, at density 2.0 this gives
        // 15dp → 30px without the icon, or 50dp → 100px with it.
        int lineLeftMargin = dip2px(getContext(), mHideLeftImage ? 15:50);
        switch (mCellPositionType) {
            default:
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) lineTop.getLayoutParams();
                // Puts back a full-width top line if an earlier pass left it indented.
                if (p.leftMargin != 0) {
                    p.setMargins(0, 0, 0, 0);
                    lineTop.setLayoutParams(p);
                }
                break;
            case 1: {
                lineBottom.setVisibility(INVISIBLE);
            }
            break;
            case 2: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineTop.getLayoutParams();
                if (params.leftMargin != lineLeftMargin) {
                    params.setMargins(lineLeftMargin, 0, 0, 0);
                    lineTop.setLayoutParams(params);
                }
                lineBottom.setVisibility(INVISIBLE);
            }
            break;
            case 3: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineTop.getLayoutParams();
                if (params.leftMargin != lineLeftMargin) {
                    params.setMargins(lineLeftMargin, 0, 0, 0);
                    lineTop.setLayoutParams(params);
                }
            }
            break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d("TAG", "onMeasure: ");
    }

    public TextView getLbTitle() {
        return lbTitle;
    }

    public EditText getTfInput() {
        return tfInput;
    }

    public ImageView getIvMore() {
        return ivMore;
    }

    public View getLineTop() {
        return lineTop;
    }

    public View getLineBottom() {
        return lineBottom;
    }

    public ImageView getIvLeftIcon() {
        return ivLeftIcon;
    }

    public TextView getLbValue() {
        return lbValue;
    }

    // ================================工具类========================================
    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel. At density 1.5, 15dp gives 22.5 + 0.5 = 23.0, which is cast
        // to 23px. At density 2.0, 10dp gives 20.5, which is cast to 20px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
