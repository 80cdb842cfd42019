/*
 * Binds the one AppCompatActivity passed in at construction to three injectable types. A graph
 * using this module gets that same object whether it asks for AppCompatActivity, Activity or
 * LifecycleOwner, once per activity scope.
 */
package com.galmera.galmera.util.di

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

import dagger.Module
import dagger.Provides

@Module
class ActivityModule(private val activity: AppCompatActivity) {

    @ActivityScope
    @Provides
    fun provideAppCompatActivity(): AppCompatActivity {
        return activity
    }

    @ActivityScope
    @Provides
    fun provideActivity(): Activity {
        return activity
    }

    @ActivityScope
    @Provides
    fun provideLifecycleOwner(): LifecycleOwner {
        return activity
    }

}
