/*
 * user holds no value until a screen sets one, so observers and bound layouts first see null. The
 * ViewModel keeps it across configuration changes.
 */
package com.brabenia.ecg.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabenia.ecg.model.User

/**
 * The sign-up screens' view model (LoginActivity, SecurityActivity, BindPhoneActivity): holds the User whose phone
 * and code the form edits; the screens bind it to their layout as variable viewModel.
 */
class LoginViewModel : ViewModel() {
    val user = MutableLiveData<User>()
}
