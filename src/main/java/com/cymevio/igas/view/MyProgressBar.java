/*
 * An image view that shows or hides itself and reacts to window focus changes through an optional
 * frame animation.
 */
package com.cymevio.igas.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyProgressBar extends ImageView{

	private AnimationDrawable anim= null;

	public MyProgressBar(Context context) {
		super(context);
	}
	
	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 显示控件
	 */
	public void show(){
		this.setVisibility(ImageView.VISIBLE);
	}
	
	/**
	 * 隐藏控件
	 */
	public void dismiss(){
		// GONE rather than INVISIBLE, so the hidden bar also gives up its layout space.
		this.setVisibility(ImageView.GONE);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if(anim!=null){
			//运行动画
			if(!anim.isRunning()){
				anim.start();
			}
			//停止动画
			anim.stop();
		}
	}
}
