/*
 * Holds the view given at construction; detach nulls it, then calls unDisposable, which subclasses
 * may override.
 */
package com.alviria.spms.interfaces;

public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter {
    public V view;

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    @Override
    public void detach() {
        view = null;
        unDisposable();
    }

    @Override
    public void unDisposable() {

    }
}
