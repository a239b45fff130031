/*
 * Static helpers that fetch images through Fresco's pipeline and hand the decoded Bitmap to a
 * BitmapInterface callback, where null means no usable image. From there a bitmap either goes onto
 * a view or is written as a PNG into a folder on external storage, after which the media scanner
 * is notified. downloadImg is the hub: the view setters and the batch save all go through it, so
 * their work happens later, in the callback. View setters fall back to a resource id when no
 * bitmap arrives, and some reject bitmaps larger than maxPictureSize bytes. The saveImageToGallery
 * overloads all funnel into the four-argument one.
 */
package com.belrotia.androidshenzan.util.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.ui_util.IsAliveInterface;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.PhotoUtil;
import com.belrotia.androidshenzan.util.SystemBar;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageBitmapUtil {

    /**
     * PNG is lossless, so the quality argument of 100 has no effect, and the whole encoded image
     * is held in memory.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * The view must already be laid out, because a zero width or height makes createBitmap throw.
     * What is captured is whatever the view currently draws.
     */
    public static Bitmap convertViewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),view. getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Redraws the source at the origin, with no Paint, into a new mutable ARGB_8888 bitmap of the
     * same size, so the copy can be drawn on whatever the source's config.
     */
    public static Bitmap convertToBitmap(Bitmap bitmap) {
        Bitmap bm = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return bm;
    }

    public static void saveImageToGallery(Context context, View view, String filepath) {//保存图表
        Bitmap bmp = convertViewToBitmap(view);
        saveImageToGallery(context, bmp,filepath);
    }
    /**
     * A null name reaches the time-based fallback, which also logs a Throwable.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp){//保存图表
        saveImageToGallery(context, bmp,null);
    }

    public static void saveImageToGallery(Context context, View view) {
        saveImageToGallery(context, view,null);
    }
    public static void saveImageToGallery(Context context, Bitmap bmp, String filepath) {//保存图表
        // Saves without showing a toast.
        saveImageToGallery(context, bmp,filepath,false);
    }
    /**
     * An empty name falls back to the current time in milliseconds. The Throwable is only logged
     * so the call stack shows who passed no name. Returns whether the file was written.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String filepath,boolean showToast) {//保存图表
        // 首先保存图片
        if (TextUtils.isEmpty(filepath)) {
            // For example, a save at 1234 ms becomes "<app_name> - 1234.png" by way of
            // getImageFile.
            filepath = Long.toString(System.currentTimeMillis());
            LogUtil.d("Todo", new Throwable("保存文件没有名字。"));
        }
        File appDir;
        // saveFile logs and swallows every write error and hands back the file it was given, so
        // its return value says nothing about success.
        appDir = saveFile(bmp, getImageFile(context, filepath));
        // Success is judged only by whether the file exists after the write.
        boolean written = appDir.exists();

        // 最后通知图库更新
        if (written) {
            // Asks the media scanner to index the new file so that gallery apps list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,PhotoUtil.getImageUri(context, appDir)));
        }


        if (showToast){
            ToastUtil.ShowShort(context,written ? "保存成功!" : "保存失败!");
        }
        return written;
    }

    /**
     * The name is prefixed with the app_name string and ends in .png. For example, fileName "abc"
     * gives "<app_name> - abc.png" inside the folder from getFileByFolder.
     */
    public static File getImageFile(Context context, String fileName) {
        return getFileByFolder(context.getString(R.string.app_name) + " - " + fileName + ".png");
    }

    @NonNull
    public static File getFileByFolder(String fileName) {
        // mkdir creates only this one level, and its result is not checked. If the folder is still
        // missing, the later FileOutputStream fails and that failure is only logged.
        File appDir = new File(Environment.getExternalStorageDirectory(), "BelroTia");
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        return new File(appDir, fileName);
    }

    /**
     * Writes bmp as PNG into file and closes the stream in finally. Failures to open, write or
     * close are only logged, and the same File is returned in every case.
     */
    @NonNull
    public static File saveFile(Bitmap bmp, File file) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            LogUtil.d("", e);
        } catch (IOException e) {
            LogUtil.d("", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtil.d("", e);
                }
            }
        }
        return file;
    }


    /**
     * Images are saved as "<fileNameStart> - <index>". The summary toast comes from the callback
     * that finishes last, so it counts every save of this batch. An empty list shows no toast.
     */
    public static void saveImagesToGallery(final Context context, final List<String> imgs, final String fileNameStart) {
        // saved counts files actually written, and done counts every callback, including failures.
        // Atomics are used because the callbacks arrive later, outside this loop.
        final AtomicInteger saved = new AtomicInteger();
        final AtomicInteger done = new AtomicInteger();
        for (int i = 0; i < imgs.size(); i++) {
            // The index, not the order in which downloads finish, fixes the file name, so image i
            // is always saved as "<fileNameStart> - i".
            final int finalI = i;
            downloadImg(context, imgs.get(i), new BitmapInterface() {
                @Override
                public void HasBitmap(Bitmap bitmap) {
                    if (bitmap != null && saveImageToGallery(context, bitmap, fileNameStart + " - " + finalI, false)) {
                        saved.incrementAndGet();
                    }
                    // Only the callback that brings done up to the list size shows the toast. For
                    // example, with three URLs of which one fails, the third callback to arrive
                    // shows a count of 2.
                    if (done.incrementAndGet() == imgs.size()) {
                        Toast.makeText(context, "保存成功" + saved.get() + "张图片!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Goes through setImgMax, so goods images skip the size limit.
     */
    public static void setGood(ImageView view, String str) {
        setImgMax(view, str, R.mipmap.refund_empty);
    }
    public static void setHeadNULL(ImageView view, String str) {
        // An id of 0 means that a failed download leaves the view as it is, because no fallback is
        // decoded.
        setImg(view, str,0);
    }
    public static void setHead(ImageView view, String str) {
        setImg(view, str, R.drawable.my_store_img);
    }

    /**
     * An empty string shows the fallback resource at once, without a request, and the size limit
     * applies to the downloaded image.
     */
    public static void setImg(ImageView view, String str, int id) {
        if (TextUtils.isEmpty(str)) {
            view.setImageResource(id);
            return;
        }
        setImg(view, Uri.parse(str), id,false);
    }
    public static void setImgMax(ImageView view, String str, int id) {
        if (TextUtils.isEmpty(str)) {
            view.setImageResource(id);
            return;
        }
        setImg(view, Uri.parse(str), id,true);
    }

    public static void setImg(final ImageView view, Uri str, final int id, final boolean canMax) {
        downloadImg(view.getContext(), str, new BitmapInterface() {
            @Override
            public void HasBitmap(Bitmap bitmap) {
                if (view == null) {
                    return;
                }
                // A failed download decodes the fallback resource, unless id is 0.
                if (bitmap == null) {
                    if (id != 0) {
                        bitmap = BitmapFactory.decodeResource(view.getResources(), id);
                    }
                }

                if (bitmap != null) {
                    // The limit is in bytes. At 4 bytes per ARGB_8888 pixel, a 1000x1000 bitmap is
                    // 4,000,000 bytes, over the 3,000,000 limit, so it is logged and dropped and
                    // the view keeps its old image.
                    if(!canMax && bitmap.getByteCount()>maxPictureSize){
                        LogUtil.d(bitmap.getByteCount()+"",new Throwable("图片太大"));
                        return;
                    }
                    final Bitmap finalBitmap = bitmap;
                    // Setting the image goes through autoPostRun, the same route
                    // PostBitmapDataSubscriber uses to deliver results.
                    AppDataHelper.getInstance().autoPostRun(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(finalBitmap);
                        }
                    });
                }
            }
        });
    }

    // 设置图片，并按图片设置状态栏颜色
    public static void setImgWithSystemBar(final ImageView view, String str, int id, final Activity activity) {
        setImgWithSystemBar(view, str, id, activity, null);
    }

    public static void setImgWithSystemBar(final ImageView view, final String str, int id, final Activity activity, final IsAliveInterface activityIsAlive) {
        setImgWithSystemBar(view, str, id, activity, activityIsAlive, null);
    }

    /**
     * Unlike setImg, this applies no size limit and no id-0 check before the fallback is decoded.
     */
    public static void setImgWithSystemBar(final ImageView view, final String str, final int id, final Activity activity, final IsAliveInterface activityIsAlive, final SystemBar.SystemBarColorInterface barColorInterface) {
        if (view == null) {
            return;
        }
        downloadImg(view.getContext(), str, new BitmapInterface() {
            @Override
            public void HasBitmap(Bitmap bitmap) {
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(view.getResources(), id);
                }
                if (bitmap != null) {
                    final Bitmap finalBitmap = bitmap;
                    AppDataHelper.getInstance().autoPostRun(new Runnable() {
                        @Override
                        public void run() {
                            // Nothing is shown once the activity is null or finishing.
                            if (activity == null || activity.isFinishing()) return;
                            view.setImageBitmap(finalBitmap);
                            // A null activityIsAlive counts as alive. The status bar colour is
                            // derived from the same bitmap that was just shown.
                            if (activityIsAlive == null || activityIsAlive.isAlive()) {
                                SystemBar.setSystemBar(-1, finalBitmap, activity, barColorInterface);
                            }
                        }
                    });
                }
            }
        });
    }

    public static void setViewBackground(final View view, String str, int id) {
        setViewBackground(view, Uri.parse(str), id);
    }

    public static void setViewBackground(final View view, Uri str, final int id) {
        downloadImg(view.getContext(), str, new BitmapInterface() {
            @Override
            public void HasBitmap(Bitmap bitmap) {
                if (view == null) {
                    return;
                }
                if (bitmap == null) {
                    if (id != 0) {
                        bitmap = BitmapFactory.decodeResource(view.getResources(), id);
                    }
                }

                if (bitmap != null) {
                    // The size limit always applies here, because backgrounds have no canMax
                    // switch.
                    if(bitmap.getByteCount()>maxPictureSize){
                        LogUtil.d(bitmap.getByteCount()+"",new Throwable("图片太大"));
                        return;
                    }
                    final Bitmap finalBitmap = bitmap;

                    // Posted to the view's own queue so that the background is set on the UI
                    // thread.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            BitmapDrawable drawable = new BitmapDrawable(view.getResources(), finalBitmap);
                            // setBackground exists from API 16 (JELLY_BEAN). Older versions need
                            // the deprecated setBackgroundDrawable.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                view.setBackground(drawable);
                            } else {
                                view.setBackgroundDrawable(drawable);
                            }
                        }
                    });
                }
            }
        });
    }

    public static void downloadImg(Context context, String str, BitmapInterface bitmapInterface) {
        downloadImg(context, Uri.parse(str), bitmapInterface);
    }

    /**
     * Progressive rendering lets the pipeline emit partial results, but the subscriber passes on
     * only the finished one. CallerThreadExecutor runs the subscriber on whichever thread delivers
     * the result, and the subscriber then forwards through autoPostRun. A failure reaches the
     * callback as null.
     */
    public static void downloadImg(Context context, final Uri uri, final BitmapInterface bitmapInterface) {
        final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();

        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);

        dataSource.subscribe(new PostBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (bitmapInterface != null) {
                    bitmapInterface.HasBitmap(bitmap);
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (bitmapInterface != null) {
                    bitmapInterface.HasBitmap(null);
                }
            }
        }, CallerThreadExecutor.getInstance());

        // A controller for the same request is built on a fresh holder with zero fade, and its
        // onClick is invoked. Its image never reaches bitmapInterface, which is fed only by the
        // data source above.
        DraweeHierarchy hierarchy =
                new GenericDraweeHierarchyBuilder(context.getResources())
                        .setFadeDuration(0)
                        .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(DraweeHolder.create(hierarchy, context).getController())
                .setImageRequest(imageRequest)
                .build();
        ((PipelineDraweeController)controller).onClick();

    }

    /**
     * Compared against Bitmap.getByteCount(). It is used by setImg when canMax is false and always
     * by setViewBackground.
     */
    private static final int maxPictureSize = 3000000;

    /**
     * HasBitmap receives null when the fetch fails or the result is not a bitmap.
     */
    public interface BitmapInterface {
        void HasBitmap(Bitmap bitmap);
    }
}
