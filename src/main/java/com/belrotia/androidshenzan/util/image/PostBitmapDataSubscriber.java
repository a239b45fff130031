/*
 * Turns a finished Fresco result into a single Bitmap callback. It keeps the result reference open
 * so the underlying bitmap stays valid, extracts that bitmap only from a CloseableBitmap, and
 * posts the subclass method through autoPostRun.
 */
package com.belrotia.androidshenzan.util.image;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

// 取出解码后的位图，投递给 onNewResultImpl(Bitmap)
public abstract class PostBitmapDataSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
    /**
     * Holds the latest result until the next result arrives or closeSafely is called.
     */
    CloseableReference<CloseableImage> closeableImageRef;

    @Override
    public void onNewResultImpl(final DataSource<CloseableReference<CloseableImage>> dataSource) {
        // Intermediate progressive results are ignored, so only the final image is delivered.
        if (!dataSource.isFinished()) {
            return;
        }
        // The previous reference is released before it is replaced.
        closeSafely();

        closeableImageRef = dataSource.getResult();
        // A result that is not a CloseableBitmap, or a missing result, is delivered as null.
        final Bitmap finalBitmap = closeableImageRef != null && (closeableImageRef.get() instanceof CloseableBitmap) ? ((CloseableBitmap) closeableImageRef.get()).getUnderlyingBitmap() : null;
        AppDataHelper.getInstance().autoPostRun(new Runnable() {
            @Override
            public void run() {
                PostBitmapDataSubscriber.this.onNewResultImpl(finalBitmap);
            }
        });
    }

    public void closeSafely() {
        // closeSafely accepts null, so calling this twice is harmless.
        CloseableReference.closeSafely(closeableImageRef);
        closeableImageRef = null;
    }

    protected abstract void onNewResultImpl(@Nullable Bitmap bitmap);
}
