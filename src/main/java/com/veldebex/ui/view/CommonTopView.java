/*
 * A title bar built from the Topbar styleable attributes: the constructor reads text, color and
 * background for a left and a right button, plus text, size and color for a title, then adds the
 * three views to this RelativeLayout. All setup happens once in the constructor, and the only
 * constructor takes an AttributeSet, so the values come from that set.
 */
package com.veldebex.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldebex.bus.parent.R;

public class CommonTopView extends RelativeLayout {

	private Button leftButton;
	private TextView tvTitle;
	private Button rightButton;

	private LayoutParams leftParams;
	private LayoutParams titleParams;
	private LayoutParams rightParams;

	private String leftText;
	private int leftTextColor;
	private Drawable leftBackground;

	private String rightText;
	private int rightTextColor;
	private Drawable rightBackground;

	private String titleText;
	private float titleTextSize;
	private int titleTextColor;

	public CommonTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 通过TypedArray获取我们自定义的属性的值
		TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.Topbar );
		leftText = types.getString(R.styleable.Topbar_leftText);
		// A missing color defaults to 0, which is fully transparent in ARGB, so that text would
		// not show.
		leftTextColor = types.getColor(R.styleable.Topbar_leftTextColor, 0);
		leftBackground = types.getDrawable(R.styleable.Topbar_leftBackground);

		rightText = types.getString(R.styleable.Topbar_rightText);
		rightTextColor = types.getColor(R.styleable.Topbar_rightTextColor, 0);
		rightBackground = types.getDrawable(R.styleable.Topbar_rightBackground);

		titleText = types.getString(R.styleable.Topbar_titleText);
		// getDimension returns pixels, which is why the title size is later applied with
		// COMPLEX_UNIT_PX; a missing size gives 0.
		titleTextSize = types.getDimension(R.styleable.Topbar_titleTextSize, 0);
		titleTextColor = types.getColor(R.styleable.Topbar_titleTextColor, 0);

		types.recycle();

		tvTitle = new TextView(context);
		tvTitle.setText(titleText);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		tvTitle.setTextColor(titleTextColor);
		tvTitle.setGravity(Gravity.CENTER);

		leftButton = new Button(context);
		leftButton.setText(leftText);
		leftButton.setTextColor(leftTextColor);
		// A missing background attribute gives null, which leaves the button without a background.
		leftButton.setBackground(leftBackground);
		
		rightButton = new Button(context);
		rightButton.setText(rightText);
		rightButton.setTextColor(rightTextColor);
		rightButton.setBackground(rightBackground);
		
        // 为按钮设置布局参数
        leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        		ViewGroup.LayoutParams.MATCH_PARENT);
        // 将左按钮放到屏幕的左边
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        addView(leftButton, leftParams);

        rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        		ViewGroup.LayoutParams.MATCH_PARENT);
        // 将右按钮放到屏幕的右边
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        addView(rightButton, rightParams);
        
        titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        		ViewGroup.LayoutParams.MATCH_PARENT);
        // 将标题放到屏幕的中间
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The title is added last, so it draws above the buttons; its centering does not take
        // their widths into account.
        addView(tvTitle, titleParams);
	}

}
