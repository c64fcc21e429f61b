package com.zenvavan.badge.interfaces;

/**
 * Organisation list: a header tap names the organisation; a project tap names the organisation and the project within it.
 */
public interface OnOrgProjectSelectListener {
    void onOrgSelect(int position);

    void onOrgProjectSelect(int orgPosition, int projectPosition);
}
