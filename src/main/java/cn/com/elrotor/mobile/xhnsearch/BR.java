package cn.com.elrotor.mobile.xhnsearch;

/**
 * Written by hand in the form the data-binding compiler generates.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
