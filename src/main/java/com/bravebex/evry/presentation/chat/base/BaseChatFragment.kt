package com.bravebex.evry.presentation.chat.base

import androidx.viewbinding.ViewBinding
import com.arellomobile.mvp.MvpView
import com.bravebex.evry.presentation.base.BaseMoxyFragment

/**
 * Base of the chat screens: a Moxy fragment shown as view V of its chat presenter P, which logs
 * into the chat and attaches the me topic (see BaseChatPresenter).
 */
abstract class BaseChatFragment<VB : ViewBinding, V : MvpView, P : BaseChatPresenter<V>> : BaseMoxyFragment<VB>()
