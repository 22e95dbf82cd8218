/*
 * Shows a list dialog of installment options, one row for each count from 1 to the store's limit,
 * each row holding the total divided by that count.
 */
package com.ellenia.direto.fragments

import android.app.AlertDialog
import android.content.Context
import android.view.View
import com.ellenia.sushiRaoRecreio.R

class ShowInstallmentClickListener(val fragment: ReviewOrderFragment, val context: Context) : View.OnClickListener {
    override fun onClick(view: View) {
        val presenter = fragment.presenter
        // No store, config or limit gives 0 and an empty dialog.
        val maxInstallments = presenter.store?.splittingConfig?.maxInstallments ?: 0
        val lines = (1..maxInstallments).map { context.getString(R.string.x_times, it) + " " + "%.2f".format(presenter.total / it) }
        AlertDialog.Builder(context).setItems(lines.toTypedArray(), null).show()
    }
}
