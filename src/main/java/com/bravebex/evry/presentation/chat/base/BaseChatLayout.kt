package com.bravebex.evry.presentation.chat.base

import android.content.Context
import android.util.AttributeSet
import androidx.viewbinding.ViewBinding
import com.arellomobile.mvp.MvpView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout

/**
 * Base of the chat layouts: a Moxy layout shown as view V of its chat presenter P.
 */
abstract class BaseChatLayout<VB : ViewBinding, V : MvpView, P : BaseChatPresenter<V>>(context: Context, attrs: AttributeSet) :
    BaseMoxyFrameLayout<VB>(context, attrs)
