package com.base;

/**
 * What every MVP view offers its presenter: a blocking loader and error messages.
 */
public interface BaseView {

    /**
     * showL and hideL are short forms of showLoading and hideLoading.
     */
    void showL();

    void hideL();

    void showLoading(String msg);

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();
}
