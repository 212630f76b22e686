package com.r2224779752.jbe.base;

import androidx.lifecycle.ViewModel;

/**
 * Empty ViewModel base that adds nothing to the androidx ViewModel.
 */
public class BaseViewModel extends ViewModel {
}
