/*
 * One report reason: its id, its display text, and whether it is selected.
 */
package com.lannolio.live.ui.page.report

import java.io.Serializable

data class ReportInfoBean(var id: Int, var desc: String, var isSelect: Boolean) : Serializable
