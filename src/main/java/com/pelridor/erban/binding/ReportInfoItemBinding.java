/*
 * Binds one report-reason row: it keeps the row's layout and title view and a ReportInfoBean. The
 * setter for that bean is abstract and left to a subclass.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.report.ReportInfoBean;

public abstract class ReportInfoItemBinding
  extends ViewDataBinding
{
  public final LinearLayout reasonLayout;
  
  protected ReportInfoItemBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramLinearLayout, TextView paramTextView)
  {
    super(paramObject, paramView, paramInt);
    this.reasonLayout = paramLinearLayout;
    this.tvTitle = paramTextView;
  }
  
  public abstract void setReportInfo(ReportInfoBean paramReportInfoBean);

  /**
   * Returns the bean most recently stored by a subclass's setReportInfo, and null until that runs.
   */
  public ReportInfoBean getReportInfo() {
    return reportInfo;
  }
  
  final public TextView tvTitle;
  protected ReportInfoBean reportInfo;
}
