/*
 * Static image helpers that render views into bitmaps, save bitmaps as PNG files in a "BelroTia"
 * folder on external storage and ask the media scanner to index them. They also load remote images
 * through Fresco into ImageViews, view backgrounds and the system bar colour. Every load goes
 * through downloadImg, which hands the decoded bitmap, or null on failure, to a BitmapInterface
 * callback on whatever thread delivers the result. Callers copy that bitmap, since Fresco releases
 * it after the callback, choose a fallback resource, reject oversized images and post the result
 * to the UI thread. Saving runs saveImageToGallery, then getImageFile and getFileByFolder, then
 * saveFile.
 */
package com.belrotia.androidshenzan.util;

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
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.ui_util.IsAliveInterface;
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
     * Compared with getByteCount, which is 4 bytes per pixel for ARGB_8888: 866x866 gives
     * 2,999,824 and passes, while 1000x800 gives 3,200,000 and is rejected.
     */
    private final static int maxPictureSize = 3*1000*1000;//图片最大字节大小
    /**
     * 将Bitmap 转换成字节数组
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
    /* 将View转换成Bitmap */
    public static Bitmap convertViewToBitmap(View view){
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    /* 将BitmapCache转换成Bitmap */
    public static Bitmap convertToBitmap(Bitmap bitmapCache){
        // Draws the source into a fresh ARGB_8888 bitmap, so the result is mutable and has its own
        // pixels.
        Bitmap bitmap= Bitmap.createBitmap(
                bitmapCache.getWidth(),
                bitmapCache.getHeight(),
                Bitmap.Config.ARGB_8888); //获得这个bitmap的“画布”
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmapCache, 0,0,null);
        return bitmap;
    }
    public static void saveImageToGallery(Context context,View view,String fileName){
        Bitmap bitmap = convertViewToBitmap(view);
        saveImageToGallery(context,bitmap,fileName);
    }
    public static void saveImageToGallery(Context context,Bitmap bmp){
        saveImageToGallery(context,bmp,null);
    }
    public static void saveImageToGallery(Context context,View view){
        saveImageToGallery(context,view,null);
    }
    /**
     * 保存图片到相册
     * 保存到外部存储的"BelroTia"目录下，文件名为"应用名 - 文件名.png"
     * @param fileName 保存图片文件名
     */
    public static void saveImageToGallery(Context context, Bitmap bmp, String fileName) {
        saveImageToGallery(context,bmp,fileName,false);
    }
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String fileName,boolean tips) {
        if (TextUtils.isEmpty(fileName)){
            // An empty name falls back to the current time in milliseconds, giving a name such as
            // "<app name> - 1234567890123.png".
            fileName = Long.toString(System.currentTimeMillis());
            LogUtil.d("Todo",new Throwable("保存文件没有名字。"));
        }
        File file = saveFile(bmp,getImageFile(context,fileName));
        // saveFile deletes the file whenever writing fails, so existence of the file is the
        // success signal.
        boolean written = file.exists();
        // 最后通知图库更新
        if (written) {
            // Only files that were written are sent to the media scanner, so gallery apps list the
            // new image.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    PhotoUtil.getImageUri(context, file)));
        }
        if (tips) {
            String msg;
            if (written) {
                msg = "保存成功!";
            } else {
                msg = "保存失败!";
            }
            ToastUtil.ShowShort(context,msg);
        }
        return written;
    }
    public static File getImageFile(Context c,String fileName){
        // For example fileName "card" becomes "<app name> - card.png" inside the BelroTia folder.
        File appDir = getFileByFolder(c.getString(R.string.app_name)+" - "+fileName + ".png");
        return appDir;
    }
    @NonNull
    public static File getFileByFolder(String fileName) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "BelroTia");
        if (!appDir.exists()) {
            // The result of mkdir is ignored; if the folder cannot be made, opening the stream in
            // saveFile fails and that failure is logged there.
            appDir.mkdir();
        }
        return new File(appDir, fileName);
    }
    @NonNull
    public static File saveFile(Bitmap bmp,File file) {
        FileOutputStream fos = null;
        boolean written = false;
        try {
            fos = new FileOutputStream(file);
            // compress returns false when encoding fails, which leads to the delete below.
            written = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            // written is still false here, so the file is deleted below.
            LogUtil.d("",e);
        }catch (IOException e) {
            written = false;
            LogUtil.d("",e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    written = false;
                    LogUtil.d("",e);
                }
            }
        }
        if (!written) {
            // Removes a partial or empty file, so callers can use exists() as the success signal.
            file.delete();
        }
        return file;
    }

    /**
     * 保存多张图片的系列方法
     */
    public static void saveImagesToGallery(Context context, List<String > imgs, final String fileNameStart) {
        // Counters are atomic because callbacks may run on different threads. done counts every
        // callback, whether it succeeded or failed, so the summary toast appears once after the
        // last image. An empty list gets no callbacks and shows no toast.
        final AtomicInteger saved = new AtomicInteger();
        final AtomicInteger done = new AtomicInteger();
        final int total = imgs.size();
        for (int i = 0; i < imgs.size(); i++) {
            final int finalI = i;
            downloadImg(context, imgs.get(i), new BitmapInterface() {
                @Override
                public void HasBitmap(Bitmap bitmap) {
                    // Files are named by list index, for example "gift - 0", "gift - 1"; a null
                    // bitmap or a failed save is counted as done but not as saved.
                    if (bitmap != null && saveImageToGallery(context, bitmap, fileNameStart + " - " + finalI, false)) {
                        saved.incrementAndGet();
                    }
                    if (done.incrementAndGet() == total) {
                        final int count = saved.get();
                        // The callback thread is not the UI thread in general, so the toast is
                        // posted to the main looper.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context,"保存成功" + count + "张图片!",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        }
    }


    //#####################################################################下载图片
    public static void setGood(ImageView view,String uri){
        setImgMax(view,uri,R.drawable.refund_empty);
    }
    public static void setHeadNULL(ImageView view,String uri){
        // Resource id 0 means no fallback: an empty uri clears the image and a failed load leaves
        // the view unchanged.
        setImg(view,uri,0);
    }
    public static void setHead(ImageView view,String uri){
        setImg(view,uri,R.drawable.my_store_img);
    }
    public static void setImg(ImageView view, String uri, int id){
        if (TextUtils.isEmpty(uri))
            view.setImageResource(id);
        else
            setImg(view,Uri.parse(uri),id,false);
    }
    public static void setImgMax(ImageView view, String uri, int id){
        if (TextUtils.isEmpty(uri))
            view.setImageResource(id);
        else
            setImg(view,Uri.parse(uri),id,true);
    }
    public static void setImg(final ImageView view, Uri uri, final int id,final boolean canMax){
        downloadImg(view.getContext(), uri, new BitmapInterface() {
            @Override
            public void HasBitmap(Bitmap bitmap) {
                if (view == null)
                    return;
                final Bitmap finalBitmap;
                // On a failed load the fallback resource is decoded instead, unless the id is 0.
                if (bitmap == null && id != 0)
                    finalBitmap = BitmapFactory.decodeResource(view.getResources() , id);
                else
                    finalBitmap = bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false);
                if (finalBitmap!=null) {
                    // canMax true, as used by setGood, skips the size limit; otherwise an
                    // oversized bitmap is logged and not shown.
                    if (!canMax && finalBitmap.getByteCount() > maxPictureSize) {
                        LogUtil.d("" + finalBitmap.getByteCount(), new Throwable("图片太大"));
                    } else {
                        AppDataHelper.getInstance().autoPostRun(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(finalBitmap);
                            }
                        });
                    }
                }
            }
        });
    }
    public static void setImgWithSystemBar(ImageView view, String uri, int id, Activity activity){
        setImgWithSystemBar(view,uri,id,activity,null);
    }
    public static void setImgWithSystemBar(ImageView view, String uri, int id, Activity activity, IsAliveInterface isAliveInterface){
        setImgWithSystemBar(view,uri,id,activity,isAliveInterface,null);
    }
    public static void setImgWithSystemBar(final ImageView view, String uri, final int id, final Activity activity, final IsAliveInterface isAliveInterface, final SystemBar.SystemBarColorInterface systemBarColorInterface){
        if (view==null)
            return;
        downloadImg(view.getContext(), uri, new BitmapInterface() {
            @Override
            public void HasBitmap(Bitmap decoded) {
                final Bitmap finalBitmap;
                // A failed load always falls back to the resource id here.
                if (decoded == null)
                    finalBitmap = BitmapFactory.decodeResource(view.getResources() , id);
                else
                    finalBitmap = decoded.copy(decoded.getConfig(), false);
                if (finalBitmap!=null) {
                    AppDataHelper.getInstance().autoPostRun(new Runnable() {
                        @Override
                        public void run() {
                            // Checked when the posted task runs, since the activity may finish
                            // while the image is still loading.
                            if (activity == null || activity.isFinishing())
                                return;
                            view.setImageBitmap(finalBitmap);
                            // The system bar is updated only when no liveness check was given or
                            // the check reports alive.
                            if (isAliveInterface == null || isAliveInterface != null && isAliveInterface.isAlive())
                                SystemBar.setSystemBar(-1, finalBitmap, activity,systemBarColorInterface);
                        }
                    });
                }
            }
        });
    }
    public static void setViewBackground(View view,String uri,int id){
        setViewBackground(view,Uri.parse(uri),id);
    }
    public static void setViewBackground(final View view,Uri uri, final int id){
        downloadImg(view.getContext(), uri, new BitmapInterface() {
            @Override
            public void HasBitmap(Bitmap bitmap) {
                if (view==null)
                    return;
                final Bitmap finalBitmap;
                if (bitmap == null && id!=0)
                    finalBitmap = BitmapFactory.decodeResource(view.getResources() , id);
                else
                    finalBitmap = bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false);
                if (finalBitmap!=null) {
                    // Unlike setImg, backgrounds always enforce the size limit.
                    if (finalBitmap.getByteCount() > maxPictureSize){
                        LogUtil.d("" + finalBitmap.getByteCount(), new Throwable("图片太大"));
                        return;
                    }
                    // view.post runs the setter on the UI thread.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            final BitmapDrawable drawable = new BitmapDrawable(view.getResources(), finalBitmap);
                            // setBackground exists from API 16; older versions use the deprecated
                            // setBackgroundDrawable.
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
    /**
     * 下载图片
     * @param context
     * @param url
     * @param bitmapInterface
     */
    public static void downloadImg(Context context, String url, BitmapInterface bitmapInterface){
        downloadImg(context,Uri.parse(url),bitmapInterface);
    }
    /**
     * 下载图片
     * @param context
     * @param uri
     * @param bitmapInterface
     */
    public static void downloadImg(Context context, Uri uri, final BitmapInterface bitmapInterface){
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri) //要加载的图片地址参数为Uri
                .setProgressiveRenderingEnabled(true) //对于渐进式JPEG, 决定是在完成之前显示部分图像的下载, 或者等到它完成后才显示图像.
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline(); //获取ImagePipeline实例Fresco.getImagePipeline()

        // Because of CallerThreadExecutor, the subscriber runs on the thread that completes the
        // data source, so BitmapInterface implementations must not assume the UI thread.
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, context);
        //订阅解码结果，成功或失败都回调给bitmapInterface
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (bitmapInterface!=null)
                    bitmapInterface.HasBitmap(bitmap);
            }
            @Override
            protected void onFailureImpl(DataSource dataSource) {
                if (bitmapInterface!=null)
                    bitmapInterface.HasBitmap(null);
            }
        }, com.facebook.common.executors.CallerThreadExecutor.getInstance());
        GenericDraweeHierarchy mGDHBuilder = new GenericDraweeHierarchyBuilder(context.getResources())
                .setFadeDuration(300)
                .setProgressBarImage(new ProgressBarDrawable())
                .build();
        DraweeHolder<GenericDraweeHierarchy> mDraweeHolder = DraweeHolder.create(mGDHBuilder, context);
        PipelineDraweeController mDraweeController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(mDraweeHolder.getController())
                .setImageRequest(imageRequest)
                .build();
        mDraweeController.onClick();
    }
    /**************图片下载完成后回调接口************/
    public interface BitmapInterface{
        /**
         * Called with null when the fetch fails; the bitmap is only valid during this call.
         */
        void HasBitmap(Bitmap bitmap);
    }
}
