/*
 * Keeps one shared like model and one listener for liking witness videos. likeWitness passes the
 * news id to that model and records the id in shared preferences as witnessed.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.zan;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools;

public class WitnessZanUtil {
    public static IBaseModelListener<VocBaseResponse> zanListener = new IBaseModelListener<VocBaseResponse>() {

        @Override
        public void onLoadFinish(MvvmBaseModel model, VocBaseResponse data, PagingResult... result) {
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, VocBaseResponse data, PagingResult... result) {

            if (data != null)
                data.toString();
        }
    };

    /**
     * Static fields initialize in order, so zanListener is already assigned when this model is
     * built at class load.
     */
    public static WitnessZanModel zanModel = new WitnessZanModel(zanListener);

    public static void likeWitness(String newsId)
    {
        zanModel.setNewsId(newsId);
        SharedPreferencesTools.setWitnessed(newsId);
    }
}
