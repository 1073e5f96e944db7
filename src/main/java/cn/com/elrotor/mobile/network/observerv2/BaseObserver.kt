package cn.com.elrotor.mobile.network.observerv2

import android.os.Handler
import android.os.Looper
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.HttpException

/**
 * Hands the answer of an Rx request to its MvvmNetworkObserver on the main thread. An answer whose
 * stateCode is not 200 is a failure with that code and message. model is the model that made the
 * request, when there is one.
 */
class BaseObserver<T>(
    private val model: MvvmBaseModel<*, *>?,
    private val observer: MvvmNetworkObserver<T>
) : Observer<T> {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T & Any) {
        val response = t as? VocBaseResponse
        if (response != null && response.stateCode != 200) {
            fail(ResponseThrowable(response.message ?: "", response.stateCode))
        } else {
            onMain { observer.onSuccess(t, false) }
        }
    }

    override fun onError(e: Throwable) {
        fail(if (e is ResponseThrowable) e else ResponseThrowable(e, (e as? HttpException)?.code() ?: -1))
    }

    override fun onComplete() {}

    private fun fail(e: ResponseThrowable) = onMain { observer.onFailure(e) }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
