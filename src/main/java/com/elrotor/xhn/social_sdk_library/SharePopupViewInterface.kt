package com.elrotor.xhn.social_sdk_library

import androidx.lifecycle.MutableLiveData

/**
 * A screen whose share popup shows its favourite state and toggles it.
 */
interface SharePopupViewInterface {
    fun getShoucangStatusLiveData(): MutableLiveData<Boolean>

    fun onShoucangClick()
}
