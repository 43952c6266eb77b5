package com.cymevio.igas.utils.animation;

import android.view.View;

/**
 * 入场动画的基类：持有要做动画的 view，具体动画（FadeInAnimation、ScaleInAnimation）在构造时设置它
 */
public abstract class MyAnimation {

    protected View view;
}
