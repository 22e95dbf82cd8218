/*
 * The order review screen, with its logic in a ReviewOrderPresenter. The presenter is made in
 * onCreate and pointed at this fragment once the view exists. Each resume reloads the store, and
 * that store's LiveData is observed for as long as the view lives. The presenter calls back into
 * the public methods here to show the schedule, enable the finish button and redraw the totals.
 */
package com.ellenia.direto.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.presenters.OpenScheduleAction
import com.ellenia.direto.presenters.ReviewOrderPresenter
import com.ellenia.direto.presenters.StoreObserver
import com.ellenia.sushiRaoRecreio.R

class ReviewOrderFragment : Fragment() {
    lateinit var presenter: ReviewOrderPresenter
    var mFinishButtonState = FinishButtonState.FINISH
    /**
     * Missing arguments or a missing "takeout" key count as false.
     */
    val mIsTakeout: Boolean
        get() = arguments?.getBoolean("takeout") == true
    private var mScheduleText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ReviewOrderPresenter(requireActivity().application as DeliveryApplication)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_review_order, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.fragment = this
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, while
        // the presenter lasts as long as the fragment.
        presenter.storeData.observe(viewLifecycleOwner, StoreObserver(presenter))
        view.findViewById<View>(R.id.cH).setOnClickListener { presenter.withFragment(OpenScheduleAction) }
        view.findViewById<View>(R.id.j).setOnClickListener(RemovePromotionClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // The store id is read from preferences at each resume, so a change between pause and
        // resume shows the new store.
        presenter.loadStore()
    }

    fun openScheduleDialog() {
        val times = resources.getStringArray(R.array.schedule_times)
        // The dialog's index points into the same array, so the tapped row's text goes to the
        // presenter.
        AlertDialog.Builder(requireContext()).setItems(times) { _, which -> presenter.selectSchedule(times[which]) }.show()
    }

    fun clearSchedule() {
        // Back to FINISH with no text, so the next updateFinishButton enables the button.
        mFinishButtonState = FinishButtonState.FINISH
        mScheduleText = null
        requireView().findViewById<TextView>(R.id.fE).text = null
    }

    fun setScheduleText(text: String) {
        mScheduleText = text
        requireView().findViewById<TextView>(R.id.fE).text = text
    }

    fun updateFinishButton() {
        // Disabled only when a schedule is required and none is set; REQUIRE_SCHEDULE with "12:00"
        // chosen enables it.
        requireView().findViewById<Button>(R.id.finish).isEnabled =
            mFinishButtonState != FinishButtonState.REQUIRE_SCHEDULE || mScheduleText != null
    }

    fun clearAppliedPromotion() {
        presenter.clearAppliedPromotion()
    }

    /**
     * Shows subtotal plus delivery fee less discount, and the applied promotion, if any.
     */
    fun refreshTotals() {
        val view = requireView()
        // Subtotal 50, fee 5 and discount 10 show 45.00, with the decimal separator taken from the
        // default locale.
        view.findViewById<TextView>(R.id.total).text = "%.2f".format(presenter.total)
        // Without a cart or a promotion the method stops after the total; nothing here hides the
        // promotion rows again.
        val cart = presenter.cart ?: return
        val promotion = cart.promotion ?: return
        view.findViewById<TextView>(R.id.G).apply { visibility = View.VISIBLE; text = promotion }
        // A discount of 10.0 shows as -10.00.
        view.findViewById<TextView>(R.id.x).apply { visibility = View.VISIBLE; text = "-" + "%.2f".format(cart.discount) }
        view.findViewById<TextView>(R.id.i).text = getString(R.string.remove)
    }

    companion object {
        enum class FinishButtonState { FINISH, REQUIRE_SCHEDULE }
    }
}
