/*
 * Drives picking an image from the camera or gallery, cropping it through the system crop
 * activity, and saving or uploading the result. showPhotoSelect sets the static tempFile and shows
 * a two-item dialog; the chosen activity returns to the caller's onActivityResult, which must
 * forward the result to setPictureResult. That method starts a crop into a fresh ResultFile and,
 * when the crop comes back, hands ResultFile and ResultUri to the PictureResultInterface. All
 * steps share the static fields tempFile, ResultFile and ResultUri, so a flow started before
 * another ends overwrites the files the first will read.
 */
package com.belrotia.androidshenzan.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.util.http.upload.UploadUtil;
import com.belrotia.androidshenzan.util.http.upload.UploadUtil2;
import com.belrotia.androidshenzan.util.image.ImageBitmapUtil;
import com.belrotia.androidshenzan.util.utiltools.easypermissions.EasyPermissions;
import com.belrotia.androidshenzan.widgets.CameraProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 图片等IO操作
 */
public class PhotoUtil {

    /**
     * Request codes for startActivityForResult. setPictureResult dispatches on these three values,
     * so the caller must forward them unchanged.
     */
    public static final int PHOTO_CAMERA = 1111;//照相
    public static final int PHOTO_WALL = 1112;//相册
    public static final int PHOTO_Crop = 1115;//切图返回

    /**
     * Camera output file, replaced by showPhotoSelect and uploadImgFileBackground. The crop and
     * upload methods that take no source Uri read it, so one of those two must have run first.
     */
    static File tempFile;//拍照保存的文件
    /**
     * Crop target, set by setPictureResult before each crop and read again when the crop returns
     * or PhotoBitmapResult fires. ResultUri is its file Uri.
     */
    private static File ResultFile;//输出的文件
    private static Uri ResultUri;//输出的文件


    /**
     * 切图
     *
     * @param context
     * @param uri
     * @param aspectX     裁剪框比例X
     * @param aspectY     裁剪框比例Y
     * @param outputX     输出图片宽
     * @param outputY     输出图片高
     * @param requestCode 请求码
     */
    public static void cropPhoto(Activity context, Uri uri, int aspectX, int aspectY, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Grants read and write access only for Uris whose text contains the app name, such as the
        // FileProvider Uris from getImageUri, so the crop activity can open them. Other Uris are
        // sent without grant flags.
        if (uri.toString().contains("androidshenzan")) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);// 裁剪框比例
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);// 输出图片大小
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", true);// 是否返回数据
        // A missing crop activity surfaces as an exception here. It is logged and shown as a
        // toast, and the caller gets no result.
        try {
            context.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            LogUtil.e("权限错误", e);
            Toast.makeText(context, "权限错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取File 的Uri
     *
     * @param context
     * @param file
     * @return
     */
    public static Uri getImageUri(Context context, File file) {
        // From Android N on, file Uris can't be handed to other apps, so a content Uri from the
        // FileProvider with this fixed authority is used. Older versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //最好写成BuildConfig.APPLICATION_ID + ".fileProvider",避免包名修改后不能自动更新
            return FileProvider.getUriForFile(context.getApplicationContext(), "com.belrotia.androidshenzan.fileProvider", file);
        } else
            return Uri.fromFile(file);
    }

    /**
     * 获取File 的Uri
     *
     * @param context
     * @param file
     * @return
     */
    public static Uri getHeadUri(Activity context, File file) {
        // Same result as getImageUri; the Activity is only used as a Context.
        return getImageUri(context, file);
    }

    // 把黑色像素变为透明
    public static Bitmap getRadius(Bitmap bitmap) {
        return eraseColor(bitmap, Color.BLACK);
    }

    // 把指定颜色的像素变为透明
    public static Bitmap eraseColor(Bitmap source, int color) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap;
        // Works on a mutable ARGB_8888 copy, so the source bitmap stays unchanged and the result
        // can hold transparency.
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        bitmap.setHasAlpha(true);
        // One int per pixel, read row by row with a stride equal to width; width 100 and height 50
        // give 5000 entries.
        int size = width * height;
        int[] pixels = new int[size];
        // 获得所有的像素
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pixelIndex = 0; pixelIndex < size; pixelIndex++) {
            // Only exact ARGB matches are cleared. With Color.BLACK, which is opaque black, a
            // pixel one step lighter or black with partial alpha stays as it is.
            if (pixels[pixelIndex] == color) {
                pixels[pixelIndex] = Color.TRANSPARENT;
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static void startCamera(Activity activity, File file) {
        // EXTRA_OUTPUT makes the camera write the full picture into file. The dialog flow passes
        // tempFile here, which is why setPictureResult crops tempFile and ignores the camera's
        // result data.
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, getHeadUri(activity, file));
        activity.startActivityForResult(getImageByCamera, PhotoUtil.PHOTO_CAMERA);
    }

    public static void startWall(Activity activity) {
        // Picks from external image media; the chosen item comes back as the result Intent's data
        // Uri, which setPictureResult uses as the crop source.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, PhotoUtil.PHOTO_WALL);
    }

    /**
     * 头像框监听器
     *
     * @param activity
     * @param tempFile2
     * @return
     */
    public static DialogInterface.OnClickListener getPhotoListener(final Activity activity, final File tempFile2) {
        return new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped item in showPhotoSelect's array: 0 is the
                // camera and 1 the gallery. Any other value only closes the dialog.
                switch (which) {
                    case 0:
                        if (CameraProvider.hasCamera()) {
                            // Any exception from starting the camera becomes a toast instead of
                            // propagating.
                            try {
                                PhotoUtil.startCamera(activity, tempFile2);
                            } catch (Exception e) {
                                ToastUtil.show(activity, "打开相机失败！");
                            }
                        } else {
                            ToastUtil.show(activity, "摄像头不存在！");
                        }
                        break;
                    case 1:
                        PhotoUtil.startWall(activity);
                        break;
                    default:
                        break;
                }
                // Runs after every branch, so the dialog closes even when the camera can't be
                // opened.
                dialog.dismiss();
            }

        };
    }

    public static boolean startPhotoCut(Activity activity, int w, int h, PhotoUtil.PhotoBitmap onHas) {
        // Crops the camera file in tempFile, which must already have been set.
        return startPhotoCut(activity, getHeadUri(activity, tempFile), w, h, onHas);
    }

    public static boolean startPhotoCut(Activity activity, int size, PhotoUtil.PhotoBitmap onHas) {
        return startPhotoCut(activity, getHeadUri(activity, tempFile), size, onHas);
    }

    /* 启动图片裁剪
     * @param activity
     * @param uri
     * @param size
     * @param onHas
     * @return
     */
    public static boolean startPhotoCut(Activity activity, Uri uri, int size, PhotoUtil.PhotoBitmap onHas) {
        // Square crop: size sets both the box ratio and the output size, so 300 gives a 1:1 box
        // and a 300x300 image.
        return startPhotoCut(activity, uri, size, size, onHas);
    }

    /* 启动图片裁剪
     * @param activity
     * @param uri
     * @param w
     * @param h
     * @param onHas
     * @return
     */
    public static boolean startPhotoCut(Activity activity, Uri uri, int w, int h, PhotoUtil.PhotoBitmap onHas) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (uri.toString().contains("androidshenzan")) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 临时读取acquirePersistableUriPermission的权限
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra("crop", true);//可裁剪
        // The same w and h set both ratio and output size. For example, 400 and 300 give a 4:3 box
        // and a 400x300 bitmap returned in the result Intent.
        intent.putExtra("aspectX", w);// 裁剪框比例
        intent.putExtra("aspectY", h);
        intent.putExtra("outputX", w);// 输出图片大小
        intent.putExtra("outputY", h);
        intent.putExtra("return-data", true);// 是否返回数据
        // If starting the crop throws, the uncropped uri goes to onHas instead, so the caller
        // still gets an image. The return value tells which path ran.
        try {
            activity.startActivityForResult(intent, PHOTO_Crop);
            return true;
        } catch (Exception e) {
            LogUtil.e("权限错误", e);
            ToastUtil.ShowShort(activity, "没有截图应用无法截取");
            //不截取时的返回
            if (onHas != null) {
                onHas.OnHas(uri);
            }
            return false;
        }
    }

    public static boolean startPhotoCut2(Activity activity, Uri outputUri, int w, int h, PhotoUtil.PhotoBitmap onHas) {
        // The crop source is the camera file in tempFile; the cropped image goes to outputUri.
        return startPhotoCut2(activity, getHeadUri(activity, tempFile), outputUri, w, h, onHas);
    }

    public static boolean startPhotoCut2(Activity activity, Uri outputUri, int size, PhotoUtil.PhotoBitmap onHas) {
        return startPhotoCut2(activity, getHeadUri(activity, tempFile), outputUri, size, onHas);
    }

    /* 启动图片裁剪（带输出）
     * @param activity
     * @param uri
     * @param outputUri
     * @param size
     * @param onHas
     * @return
     */
    public static boolean startPhotoCut2(Activity activity, Uri uri, Uri outputUri, int size, PhotoUtil.PhotoBitmap onHas) {
        return startPhotoCut2(activity, uri, outputUri, size, size, onHas);
    }

    /* 启动图片裁剪（带输出）
     * @param activity
     * @param uri
     * @param outputUri
     * @param w
     * @param h
     * @param onHas
     * @return
     */
    public static boolean startPhotoCut2(Activity activity, Uri uri, Uri outputUri, int w, int h, PhotoUtil.PhotoBitmap onHas) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (uri.toString().contains("androidshenzan")) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 临时读取acquirePersistableUriPermission的权限
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra("crop", true);//可裁剪
        intent.putExtra("aspectX", w);// 裁剪框比例
        intent.putExtra("aspectY", h);
        intent.putExtra("outputX", w);// 输出图片大小
        intent.putExtra("outputY", h);
        // Instead of returning a bitmap, the crop activity writes a JPEG to outputUri, which
        // setPictureResult later reports.
        intent.putExtra("return-data", false);// 是否返回数据
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        try {
            activity.startActivityForResult(intent, PHOTO_Crop);
            return true;
        } catch (Exception e) {
            LogUtil.e("权限错误", e);
            ToastUtil.ShowShort(activity, "没有截图应用无法截取");
            //不截取时的返回
            copyUri(activity, uri, outputUri);
            if (onHas != null) {
                // With PhotoBitmapResult, this uri is paired with ResultFile, the crop target,
                // which holds an uncropped copy of the image behind this uri.
                onHas.OnHas(uri);
            }
            return false;
        }
    }

    private static void copyUri(Context context, Uri from, Uri to) {
        // Both streams start null so the finally block closes only what was opened. Any exception
        // during the copy is logged and swallowed, which can leave the target empty or partly
        // written.
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(from);
            out = context.getContentResolver().openOutputStream(to);
            // Copies in 8 KB chunks, writing only count bytes each time. A 20000-byte image is
            // written as 8192, 8192 and 3616.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (Exception e) {
            LogUtil.e("复制图片失败", e);
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
            try {
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * dialog 选择图片
     *
     * @param mAct
     * @param content 标题
     */
    public static void showPhotoSelect(Activity mAct, String content) {
        //判断权限
        if (!EasyPermissions.hasPermissions(mAct, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            // The code goes straight on to make tempFile and show the dialog after requesting,
            // whether or not permission has been granted yet. 1000 is the request code the
            // Activity's permission callback receives.
            EasyPermissions.requestPermissions(mAct, mAct.getString(R.string.rationale_file),
                    1000, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
        // Each call makes a new name, replacing the shared tempFile; this file is handed to the
        // listener as the camera target.
        tempFile = ImageBitmapUtil.getFileByFolder(getPhotoFileName());
        String[] pictureType = new String[]{"拍照", "从手机相册选择"};
        new AlertDialog.Builder(mAct).setTitle(content).setItems(pictureType, PhotoUtil.getPhotoListener(mAct, tempFile)).show();
    }

    /* 单文件信息回调
     *
     */
    public interface PictureResultInterface {
        /**
         * Receives the image file and a Uri for it; setPictureResult and PhotoBitmapResult decide
         * which pair is passed.
         */
        void PictureResult(File file, Uri uri);
    }

    /**
     * 回调处理多种状态图片
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     * @param i      裁剪宽高
     * @param pictureResultInterface
     * @return
     */
    public static boolean setPictureResult(Activity activity, int requestCode, int resultCode, Intent data, int i, PictureResultInterface pictureResultInterface) {
        // Uses i for both width and height, giving a square crop.
        return setPictureResult(activity, requestCode, resultCode, data, i, i, pictureResultInterface);
    }

    /**
     * 回调处理多种状态图片
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     * @param width
     * @param height
     * @param pictureResultInterface
     * @return
     */
    public static boolean setPictureResult(Activity activity, int requestCode, int resultCode, Intent data, int width, int height, PictureResultInterface pictureResultInterface) {
        // Dispatch uses requestCode; resultCode is read only for the camera. Returns true for the
        // three photo codes and false otherwise, so the caller can handle its own codes.
        if (PHOTO_Crop != requestCode) {
            switch (requestCode) {
                case PhotoUtil.PHOTO_CAMERA:
                    // A cancelled camera still counts as handled; nothing is cropped and no
                    // callback fires.
                    if (resultCode != Activity.RESULT_OK) {
                        return true;
                    }
                    // A new crop target is made for each result, while the camera picture stays in
                    // tempFile as the crop source.
                    ResultFile = ImageBitmapUtil.getFileByFolder(getPhotoFileName());
                    ResultUri = Uri.fromFile(ResultFile);
                    startPhotoCut2(activity, ResultUri, width, height, new PhotoUtil.PhotoBitmapResult(pictureResultInterface));
                    return true;
                case PhotoUtil.PHOTO_WALL:
                    // Null data means the pick was cancelled; the code still counts as handled.
                    if (null != data) {
                        //也必须要剪切才返回
                        ResultFile = ImageBitmapUtil.getFileByFolder(getPhotoFileName());
                        ResultUri = Uri.fromFile(ResultFile);
                        startPhotoCut2(activity, data.getData(), ResultUri, width, height, new PhotoUtil.PhotoBitmapResult(pictureResultInterface));
                    }
                    return true;
            }
        } else {
            // The crop wrote to ResultUri, so data is only checked for null before the ResultFile
            // and ResultUri from the camera or gallery step are passed on.
            if (null != data) {
                pictureResultInterface.PictureResult(ResultFile,ResultUri);
            }
            return true;
        }
        return false;
    }


    /* 启动图片裁剪时的回调
     *
     */
    public interface PhotoBitmap {
        void OnHas(Uri uri);
    }

    //启动图片裁剪时的回调
    public static class PhotoBitmapResult implements PhotoBitmap {

        private final PictureResultInterface pictureResultInterface;

        public PhotoBitmapResult(PictureResultInterface pictureResultInterface) {
            this.pictureResultInterface = pictureResultInterface;
        }

        /**
         * Reads the static ResultFile when called, not when constructed, and pairs it with the
         * given uri. On the no-crop path that uri is the source, not ResultUri.
         */
        public void OnHas(Uri uri) {
            pictureResultInterface.PictureResult(ResultFile, uri);
        }

    }

    //保存bitmap到本地并上传
    public static void setPictureToImageView(Activity activity, Bitmap bitmap, String url, Map<String, String> params) {
        // Overwrites tempFile with the bitmap and uploads it under the field content;
        // saveCardToImageView does the same with the field img. Both need tempFile set beforehand.
        ImageBitmapUtil.saveFile(bitmap, tempFile);
        uploadImgFile(activity, url, "content", params);
    }
    //保存bitmap到本地并上传
    public static void saveCardToImageView(Activity activity, Bitmap bitmap, String url, Map<String, String> params) {
        ImageBitmapUtil.saveFile(bitmap, tempFile);
        uploadImgFile(activity, url, "img", params);
    }
    /**
     * 保存拍照的照片名称
     */
    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The name comes from the current time to the second, so two calls within the same second
        // return the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HH_mm_ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 带对话框上传 tempFile
     *
     * @param activity
     * @param url    上传地址
     * @param name   文件字段名
     * @param params 附加参数
     */
    public static void uploadImgFile(final Activity activity, final String url, final String name, final Map<String, String> params) {
        // Uploads whatever tempFile currently refers to, so it must be written before this call.
        UploadUtil.uploadImgFileWithDialog(activity, tempFile, name, url, params);
    }

    /**
     * 后台保存并上传图片
     *
     * @param bitmap
     * @param url    上传地址
     * @param name   文件字段名
     * @param params 附加参数
     */
    public static void uploadImgFileBackground(Bitmap bitmap, String url, final String name, final Map<String, String> params) {
        // Replaces the shared tempFile, so a camera flow started earlier no longer finds its file
        // there.
        tempFile = ImageBitmapUtil.getFileByFolder(getPhotoFileName());
        ImageBitmapUtil.saveFile(bitmap, tempFile);
        // The listener ignores size, progress and the response, so the caller learns nothing of
        // the upload's outcome.
        UploadUtil2.uploadImgFile(tempFile, name, url, params, new UploadUtil2.OnUploadProcessListener() {
            @Override
            public void initUpload(int fileSize) {
            }

            @Override
            public void onUploadProcess(int uploadSize) {

            }

            @Override
            public void onUploadDone(int responseCode, String message) {

            }
        });
    }


}
