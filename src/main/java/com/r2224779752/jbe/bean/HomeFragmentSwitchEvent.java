package com.r2224779752.jbe.bean;

/**
 * EventBus event: asks HomeActivity to show the named tab.
 */
public class HomeFragmentSwitchEvent {

    private String fragmentName;

    public HomeFragmentSwitchEvent(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public String getFragmentName() {
        return fragmentName;
    }
}
