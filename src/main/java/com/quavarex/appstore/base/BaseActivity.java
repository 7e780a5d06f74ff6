/*
 * Base activity that inflates the subclass's view binding and makes it the content view. It
 * records the activity as its context and attaches the shared SharedInstanceHolder before handing
 * over to initActivity.
 */
package com.quavarex.appstore.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.dialog.SharedInstanceHolder;

import binding.BindingInflater;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity{
    public T binding;
    public Context context;
    public SharedInstanceHolder appManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (T) BindingInflater.inflate(getClass(), LayoutInflater.from(this),null);
        setContentView(binding.getRoot());
        context = this;
        // The holder is created on first use and then reused, so every activity sees the same
        // instance.
        if (SharedInstanceHolder.instance == null) {
            SharedInstanceHolder.instance = new SharedInstanceHolder();
        }
        appManager = SharedInstanceHolder.instance;
        // Called last, so subclasses can rely on binding, context and appManager being set.
        initActivity(savedInstanceState);
    }

    public abstract void initActivity(Bundle savedInstanceState);
}
