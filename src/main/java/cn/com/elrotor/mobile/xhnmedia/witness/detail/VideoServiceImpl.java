/*
 * Registers an IVideoService provider through AutoService; its only work is starting the proxy
 * video cache with the given context.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail;

import android.content.Context;

import cn.com.elrotor.mobile.common.services.video.IVideoService;
import cn.com.elrotor.mobile.videoplayer.util.cache.ProxyVideoCacheManager;

import com.google.auto.service.AutoService;

@AutoService({IVideoService.class})
public class VideoServiceImpl implements IVideoService {

    @Override
    public void initVideoCache(Context context) {
        ProxyVideoCacheManager.init(context);
    }
}
