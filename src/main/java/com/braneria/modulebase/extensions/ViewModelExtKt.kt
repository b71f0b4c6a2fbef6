/*
 * Gets ViewModels through ViewModelProvider, scoped to the calling Activity or Fragment or to an
 * explicit ViewModelStoreOwner; the owner variants ignore the receiver, so a Fragment can pass its
 * Activity to share one instance.
 */
package com.braneria.modulebase.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The same owner and class return the same instance across configuration changes.
 */
fun <T : ViewModel>AppCompatActivity.getViewModel(viewModelClass:Class<T>):T = ViewModelProvider(this).get(viewModelClass)


fun <T : ViewModel>AppCompatActivity.getViewModel(viewModelClass:Class<T>,owner:ViewModelStoreOwner): T = ViewModelProvider(owner).get(viewModelClass)

fun <T : ViewModel>Fragment.getViewModel(viewModelClass:Class<T>):T= ViewModelProvider(this).get(viewModelClass)

fun <T : ViewModel>Fragment.getViewModel(viewModelClass:Class<T>,owner:ViewModelStoreOwner):T=ViewModelProvider(owner).get(viewModelClass)
