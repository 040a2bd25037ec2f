/*
 * Draws one tab of the navigation bar: an icon shown as the top compound drawable of a TextView, a
 * title, and a dot and a number badge that start hidden. initData copies a NavTabConfig into the
 * view's fields and draws it. setIsSelect later redraws the icon and title color for the selected
 * or normal state using only those fields. The color and icon setters only store values, so
 * refreshView or setIsSelect must follow for a change to appear.
 */
package com.veldebex.parent.ui.base.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;

public class NavigationBarIcon extends FrameLayout
{
    private final static String TAG = NavigationBarIcon.class
            .getSimpleName();

    private TextView mIconTV;
    private TextView mTitleTv;
    private ImageView mPointImg;

    private TextView mNumTv;

    private Context mContext;

    /**
     * Selection flag returned by isSelected(); it overrides View's own selected state, which this
     * class does not update.
     */
    private boolean isSelected = false;
    private String mTitle;

    // 背景选中、未选中的颜色值
    private int mBgColorNormal = -1;
    private int mBkColorOn = -1;

    private int mTextColorNormal = -1;
    private int mTextColorSelected = -1;

    /**
     * 0 means no icon resource, and setIsSelect then skips the id. A Drawable set through
     * setIconDrawableNormal or setIconDrawableOn takes priority over these ids.
     */
    private int mNormalIconId = 0;
    private int mSelectedIconId = 0;

    private Drawable mNormalIconDw = null;
    private Drawable mSelectedIconDw = null;

    /**
     * Tab id that the controller uses to index this icon and to report clicks; 0 until initData or
     * setNavBarIconId sets it.
     */
    private int mId = 0;

    public NavigationBarIcon(Context context)
    {
        this(context, null);
    }

    public NavigationBarIcon(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NavigationBarIcon(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        mContext = context;
        // Inflates the tab layout into this view with attachToRoot true, so the child views found
        // below belong to this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.tabbaricon_view, this,
                true);
        mIconTV = (TextView) findViewById(R.id.tv_tabbarIcon);
        mIconTV.setIncludeFontPadding(false);

        mTitleTv = (TextView) findViewById(R.id.tv_tabbar_text);
        mPointImg = (ImageView) findViewById(R.id.img_point_prompt);
        mNumTv = (TextView) findViewById(R.id.tv_num_prompt);

        // 隐藏点、数量提示
        hidePoint();
        hideNumText();
    }

    public int getNavBarIconId()
    {
        return mId;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void hideNumText()
    {
        mNumTv.setVisibility(View.GONE);
    }

    public void hidePoint()
    {
        mPointImg.setVisibility(View.GONE);
    }

    public void initData(NavTabConfig config)
    {
        // A null config keeps the current fields but still redraws with them.
        if (config != null)
        {
            mId = config.getId();
            // tab 标签相关属性
            setTitle(config);

            mBgColorNormal = config.getBgColorNormal();
            mBkColorOn = config.getBkColorOn();

            mTextColorNormal = config.getTextColorNormal();
            mTextColorSelected = config.getTextColorSelected();
            mNormalIconId = config.getNormalIconId();
            mSelectedIconId = config.getSelectedIconId();
            isSelected = config.isSelected();
        }

        setIsSelect(isSelected);
    }

    /**
     * 获取当前选中状态
     */
    @Override
    public boolean isSelected()
    {
        return isSelected;
    }

    /**
     * Redraws from the stored flag; use it after selectStateChanged or a setter has changed fields
     * without redrawing.
     */
    public void refreshView()
    {
        setIsSelect(isSelected);
    }

    /**
     * 设置当前选中状态
     * 
     * @param isSelected
     */
    public void selectStateChanged(boolean isSelected)
    {
        // Changes only the flag; the view keeps its old look until refreshView or setIsSelect
        // runs.
        this.isSelected = isSelected;
    }

    /**
     * 设置未选中,选中的背景颜色
     * 
     * @param normalColor
     * @param onColor
     */
    public void setBgColor(int normalColor, int onColor)
    {
        mBgColorNormal = normalColor;
        mBkColorOn = onColor;
    }

    /**
     * 设置未选中图标
     * 
     * @param resId res 中图标id
     */
    public void setIconDrawableNormal(int resId)
    {
        mNormalIconId = resId;
    }

    /**
     * 设置未选中图标
     * 
     * @param drawable 图标展示资源 - 图片或图标
     */
    public void setIconDrawableNormal(Drawable drawable)
    {
        mNormalIconDw = drawable;
    }

    /**
     * 设置选中图标
     * 
     * @param resId res 中图标id
     */
    public void setIconDrawableOn(int resId)
    {
        mSelectedIconId = resId;
    }

    /**
     * 设置选中图标
     * 
     * @param drawable 图标展示资源 - 图片或图标
     */
    public void setIconDrawableOn(Drawable drawable)
    {
        mSelectedIconDw = drawable;
    }

    /**
     * 设置选中、未选中状态 (刷新界面)
     * 
     * @param ison
     */
    public void setIsSelect(boolean ison)
    {
        // Each state picks its icon the same way: a stored Drawable first, then a nonzero resource
        // id, and otherwise the icon is left as it was. Example: after setIconDrawableOn(d) and an
        // initData whose selected icon id is 0, the selected state shows d.
        if (ison)
        {

            if (mIconTV != null)
            {

                // 若存在图标
                if (mSelectedIconDw != null)
                {
                    Logger.debug(TAG,
                            "set icon :" + mSelectedIconDw.toString());
                    mIconTV.setCompoundDrawablesWithIntrinsicBounds(null,
                            mSelectedIconDw, null, null);
                }
                else
                {
                    Logger.debug(TAG, " selected icon dw is null");
                    if (mSelectedIconId != 0) {
                        mIconTV.setCompoundDrawablesWithIntrinsicBounds(0,
                                mSelectedIconId, 0, 0);
                    } else
                        Logger.debug(TAG, " selected icon id is 0");
                }
            }
            else
                Logger.debug(TAG, " icon tv is null");

            if (mTitleTv != null)
            {
                // The color field must hold a color resource id here, because it is resolved
                // through getResources().getColor for both the log and the title.
                Logger.debug(TAG, "set text color :"
                        + mContext.getResources().getColor(mTextColorSelected));
                mTitleTv.setTextColor(mContext.getResources().getColor(
                        mTextColorSelected));
            }

        }
        else
        { // 设置非点击状态
            if (mIconTV != null)
            {

                if (mNormalIconDw != null)
                {
                    Logger.debug(TAG, "set icon:"
                            + mNormalIconDw.toString());
                    mIconTV.setCompoundDrawablesWithIntrinsicBounds(null,
                            mNormalIconDw, null, null);
                }
                else
                {
                    Logger.debug(TAG, " normal icon dw is null");
                    if (mNormalIconId != 0) {
                        mIconTV.setCompoundDrawablesWithIntrinsicBounds(0, mNormalIconId,
                                0, 0);
                    } else
                        Logger.debug(TAG, " normal icon id is 0");
                }
            }

            if (mTitleTv != null)
            {
                Logger.debug(TAG, "set text color :"
                        + mContext.getResources().getColor(mTextColorNormal));
                mTitleTv.setTextColor(mContext.getResources().getColor(
                        mTextColorNormal));
            }
        }
        invalidate();
    }

    public void setNavBarIconId(int id)
    {
        mId = id;
    }

    /**
     * 设置提示（没有则设置为空），显示
     * 
     * @param num 提示内容
     */
    public void setNum(String num)
    {
        // Setting the text also shows the badge; hideNumText is what hides it.
        mNumTv.setText(num);
        showNumText();
    }

    public void setTextColor(int normal, int onColor)
    {
        mTextColorNormal = normal;
        mTextColorSelected = onColor;
    }

    /**
     * 设置标题，显示
     * 
     * @param config
     */
    public void setTitle(NavTabConfig config)
    {
        String title = "";
        // A literal config title wins over titleRes, and with neither the title is an empty
        // string. Example: title null and titleRes -1 gives an empty label.
        if (config.getTitle() != null)
        {
            title = config.getTitle();
        }
        else
        {
            if (config.getTitleRes() != -1)
            {
                title = getResources().getString(config.getTitleRes());
            }
        }
        // 文字
        mTitle = title;

        mTitleTv.setText(mTitle);
    }

    public void showNumText()
    {
        mNumTv.setVisibility(View.VISIBLE);
    }

    public void showPoint()
    {
        // The constructor hides the dot badge, so it appears only when this is called.
        mPointImg.setVisibility(View.VISIBLE);
    }

}
