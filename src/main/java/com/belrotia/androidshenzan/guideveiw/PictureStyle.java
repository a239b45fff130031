/*
 * Eight guide picture drawables that components select by style index 0 to 7; styles holds the
 * count.
 */
package com.belrotia.androidshenzan.guideveiw;

import com.belrotia.androidshenzan.R;

public interface PictureStyle {
    int[] styleIds = new int[]{R.mipmap.astro_1, R.mipmap.astro_2, R.mipmap.astro_3, R.mipmap.astro_4, R.mipmap.astro_5, R.mipmap.astro_6, R.mipmap.astro_7, R.mipmap.astro_8};
    int styles = styleIds.length;//最大值
}
