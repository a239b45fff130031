/*
 * Builds and shows one guide over a target view; the overloads fill in defaults (fit 2, text size
 * 0, a random style, no window check) and all end in the eight-argument showGuideView. That method
 * dismisses the guide still showing, picks an alignment and a bottom flag from the target's screen
 * position, adds a text component, and either adds a picture component or hands the style to the
 * text component.
 */
package com.belrotia.androidshenzan.guideveiw;

import android.app.Activity;
import android.view.View;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.belrotia.androidshenzan.util.SystemAttribute;

public class GuideUtils implements PictureStyle {

    /**
     * Last guide shown, shared by all calls, so each new guide dismisses the previous one.
     */
    private static Guide guide;


    /**
     * Draws until the index is neither 2 nor 4, so with eight styles it returns one of 0, 1, 3, 5,
     * 6 or 7.
     */
    public static int RandomStyle() {
        int style;
        do {
            style = getRandomStyle();
        } while (style == 4 || style == 2);
        return style;
    }

    // 随机取样式，直到得到 2 或 4
    public static int getBottomStyle(int style) {

        // An input already equal to 2 or 4 is returned unchanged without drawing.
        while (true) {
            if (style != 4 && style != 2) {
                style = getRandomStyle();
            } else {
                break;
            }

        }
        return style;
    }


    private static int getRandomStyle() {
        // Math.random() is below 1, so the result runs from 0 to styles minus 1.
        return (int) (styles * Math.random());
    }


    public static void showGuideViewWithSysBar(Activity activity, View target, String guideText) {
        GuideUtils.showGuideViewWithSysBar(activity, target, guideText, 2);
    }

    public static void showGuideViewWithSysBar(Activity activity, View target, String guideText, GuideBuilder.OnVisibilityChangedListener listener) {
        GuideUtils.showGuideViewWithSysBar(activity, target, guideText, 2, listener);
    }

    public static Guide showGuideViewWithSysBar(Activity activity, View target, String guideText, int fit) {
        return showGuideViewWithSysBar(activity, target, guideText, fit, null);
    }

    public static Guide showGuideViewWithSysBar(Activity activity, View target, String guideText, int fit, GuideBuilder.OnVisibilityChangedListener listener) {
        // Only this path sets isSysBar to true.
        return GuideUtils.showGuideView(activity, target, guideText, fit, listener, RandomStyle(), 0, true);
    }


    public static Guide showGuideView(Activity activity, View target, String guideText) {
        return GuideUtils.showGuideView(activity, target, guideText, 2);
    }

    public static Guide showGuideView(Activity activity, View target, String guideText, GuideBuilder.OnVisibilityChangedListener listener) {
        return GuideUtils.showGuideView(activity, target, guideText, 2, 0, listener);
    }


    public static Guide showGuideView(Activity activity, View target, String guideText, int textSize, int fit) {
        return GuideUtils.showGuideView(activity, target, guideText, fit, textSize, null);
    }

    public static Guide showGuideView(Activity activity, View target, String guideText, int fit) {
        return GuideUtils.showGuideView(activity, target, guideText, fit, 0, null);
    }

    public static Guide showGuideView(Activity activity, View target, String guideText, int fit, int textSize, GuideBuilder.OnVisibilityChangedListener listener) {
        return GuideUtils.showGuideView(activity, target, guideText, fit, listener, RandomStyle(), textSize, false);
    }

    public static Guide showGuideView(Activity activity, View target, String guideText, int fit, int styleComing, int textSize, GuideBuilder.OnVisibilityChangedListener listener) {
        return GuideUtils.showGuideView(activity, target, guideText, fit, listener, styleComing, textSize, false);
    }

    public static Guide showGuideView(Activity activity, View target, String guideText, int fit, GuideBuilder.OnVisibilityChangedListener listener) {
        return GuideUtils.showGuideView(activity, target, guideText, fit, listener, RandomStyle(), 0, false);

    }


    public static Guide showGuideView(Activity activity, View target, String guideText, int fit, GuideBuilder.OnVisibilityChangedListener listener, int style, int textSize, boolean isSysBar) {
        if (guide != null) {
            guide.dismiss();
        }


        // 相关参数配置
        GuideBuilder builder = new GuideBuilder();

        // A zero textSize selects padding 2 and graph style 0, any other value padding 0 and style
        // 1; textSize is used for nothing else.
        builder.setTargetView(target)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(textSize == 0 ? 2 : 0)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(true)
                .setHighTargetGraphStyle(textSize == 0 ? 0 : 1);

        // Style 10 forces bottom placement and swaps in style 2 or 4, the indices RandomStyle
        // never returns.
        boolean pig = style == 10;
        if (pig) {
            style = getBottomStyle(0);
        }

        // Thresholds use integer division; for a screen width of 1080 the right edge must pass 810
        // for isRightBool and 925 for isLiftBool, and isRiGhtBool holds when x is below 270 or the
        // view is wider than 771.
        boolean isBottomBool = pig || target.getY() > SystemAttribute.height * 3 / 4;
        boolean isRightBool = target.getX() + target.getWidth() > SystemAttribute.width * 3 / 4;
        boolean isLiftBool = target.getX() + target.getWidth() > SystemAttribute.width * 6 / 7;

        boolean isRiGhtBool = target.getX() < SystemAttribute.width / 4 || target.getWidth() > SystemAttribute.width * 5 / 7;

        // Alignment starts at 16 or 32; a target reaching the right quarter moves it to 48, unless
        // it was 16, where it becomes 32 if x is in the left quarter and the guide goes to the
        // bottom. Width 1080, x 100, view width 900: 16, then 32 and bottom.
        int fitPositon = isRiGhtBool ? 16 : 32;
        if (isRightBool) {
            if (fitPositon == 16) {
                if (target.getX() < SystemAttribute.width / 4) {
                    fitPositon = 32;
                }
                isBottomBool = true;
            } else {
                fitPositon = 48;
            }
        }

        builder.setOnVisibilityChangedListener(listener);
        // fit is passed as the text component's anchor.
        SimpleComponent simpleComponent = new SimpleComponent(fitPositon, guideText, fit);
        builder.addComponent(simpleComponent);

        // A picture is added for fit 2 when not at the bottom, or at the bottom with style 2 and
        // alignment other than 32; and for fit 4 when the target stays left of the right seventh
        // and the text exceeds 10 characters.
        boolean addPiture = (fit == 2 && (!isBottomBool || (style == 2 && fitPositon != 32)))
                || (!isLiftBool && fit == 4 && guideText.length() > 10);
        if (addPiture) {

            // Picture anchor is 4 for fit 4, 3 at alignment 16, otherwise 1; its alignment is 32
            // for text of 6 characters or fewer, 48 for longer text with fit 4, else 16.
            int anchor = 3;
            int fitPosition = 16;
            if (fit == 4) {
                anchor = 4;
            } else if (fitPositon != 16) {
                anchor = 1;
            }

            if (guideText.length() > 6) {
                if (fit == 4) {
                    fitPosition = 48;
                }
            } else {
                fitPosition = 32;
            }

            PictureComponent pictureComponent = new PictureComponent(anchor, fitPosition, style);
            pictureComponent.setIsBottom(isBottomBool || fit == 4);
            builder.addComponent(pictureComponent);
        } else {
            boolean circleRec = fit == 4;
            // Without a picture the text component draws the style itself, switching to index 4
            // for a bottom guide unless fit is 4.
            simpleComponent.setStyle(circleRec || !isBottomBool ? style : 4);
        }
        //参数设置完毕，创建引导页
        guide = builder.createGuide();
        // 系统栏场景下检查view的坐标是否在窗口内
        guide.setShouldCheckLocInWindow(isSysBar);

        guide.show(activity);
        return guide;
    }


}
