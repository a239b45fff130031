/*
 * Sets up process-wide services at start: the utility helper, a Fresco image pipeline that runs
 * without native code, and the push service with its intent service.
 */
package com.belrotia.androidshenzan;

import android.app.Application;

import com.belrotia.androidshenzan.util.AppUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;
import com.igexin.sdk.PushManager;

public class ShenZanApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtil.init(this);
        //只用Java实现（无.so）
        SoLoader.setInTestMode();
        // Buffer memory, the Java transcoder and disabled native code keep Fresco on pure Java
        // paths, matching the SoLoader test mode set just before.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build());
        PushManager.getInstance().initialize(this, null);
        PushManager.getInstance().registerPushIntentService(this, BelroTiaIntentService.class);
    }
}
