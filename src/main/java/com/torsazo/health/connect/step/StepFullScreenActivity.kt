/*
 * Shows a full-screen step-detail screen for the day at the "current_index" extra, compared with
 * the day picked by "vs_index". onCreate sets up the views and click handlers first. Only for a
 * non-negative current index does it prepare the view model, observe its step data and request a
 * load. Each update sets the total text and feeds the chart. The compare button opens a
 * single-choice dialog that stores the pick in viewModel.dayIndex and reloads. Tapping imageView
 * returns that dayIndex as "vs_index" with RESULT_OK.
 */
package com.torsazo.health.connect.step

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.resources.ResourceDimens
import app.resources.ResourceIdsExtra
import app.resources.StepGoalResources
import app.resources.StepPrefs
import app.ui.layout.StepDetailBinding
import com.google.android.material.button.MaterialButton
import vf.DateFormatUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import stepdetail.StepDetailViewModel
import java.util.Date

class StepFullScreenActivity : AppCompatActivity() {

    private lateinit var binding: StepDetailBinding
    private val viewModel: StepDetailViewModel by lazy {
        ViewModelProvider(this).get(StepDetailViewModel::class.java)
    }
    /**
     * The value is -1 when the extra is missing. Any negative value makes onCreate stop right
     * after view setup.
     */
    private val currentIndex:Int by lazy { intent.getIntExtra("current_index", -1) }
    private val vsIndex:Int by lazy { intent.getIntExtra("vs_index", -1) }
    private val defaultVsIndex:Int by lazy { StepPrefs.getDefaultVsIndex() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        binding = StepDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()

        // Returns before the view model is initialised or observed, so the screen shows only the
        // inflated layout and its listeners.
        if(currentIndex < 0){
            return
        }

        viewModel.refreshIfStale()
        viewModel.initClient(this)

        // A negative vs index keeps the view model's own dayIndex. Otherwise the passed index sets
        // both dayIndex and header visibility.
        if (vsIndex >= 0) {
            viewModel.dayIndex = vsIndex
            setHeaderVisible(vsIndex)
        }

        updateViews()

        // Spacing added to textView's height to give the chart's topViewHeight.
        val  heightToAdd = resources.getDimension(ResourceDimens.chartTopSpacing)
        viewModel.stepDataLiveData.observe(this) {
            // Total steps of the current day, or "--" when the update or any link in current.total
            // is null.
            val title = it?.current?.total?.toString() ?: "--"
            binding.textView.text = title
            // textView.height is 0 until the first layout pass, so early updates get only
            // heightToAdd.
            binding.stepDetailView.topViewHeight =
                binding.textView.height + heightToAdd
            it?.let { update ->
                binding.stepDetailView.setData(
                    1,
                    update.current,
                    update.previous,
                    StepGoalResources.goal()
                )
            }
        }
        // The compare index may still be -1 here. Results arrive through the observer above.
        viewModel.loadStepData(1, currentIndex, vsIndex)
    }

    private fun updateViews() {
        val formatDate = DateFormatUtils.getFormatForSkeleton("MMMdd")
        // Guards the timestamp lookup. An index past the list leaves the date text as inflated.
        if (currentIndex < viewModel.allDayTimestamps.size) {
            Date(viewModel.allDayTimestamps[currentIndex]).also {
                binding.secondTextView.text = formatDate.format(it)
            }
        }


        binding.button.text = viewModel.getLabel(1)
        binding.thirdTextView.text = viewModel.getLabel(1)
        binding.stepDetailView.dayVsIndex = viewModel.dayIndex
        binding.stepDetailView.monthVsIndex = viewModel.monthIndex
    }

    private fun showVsDialog(context: Context, btnVs: MaterialButton, vsStr: Array<String>) {
        MaterialAlertDialogBuilder(context, ResourceIdsExtra.resExtraFirst)
            .setSingleChoiceItems(
                vsStr,
                indexOfVs(btnVs.text.toString(), vsStr)
            ) { dialog: DialogInterface, i: Int ->
                dialog.dismiss()
                btnVs.text = vsStr[i]
                viewModel.dayIndex = i
                binding.thirdTextView.text = vsStr[i]
                setHeaderVisible(i)
                binding.stepDetailView.dayVsIndex = viewModel.dayIndex
                binding.stepDetailView.monthVsIndex = viewModel.monthIndex
                // Reloads with the new pick, and the observer set in onCreate redraws the chart.
                viewModel.loadStepData(1, currentIndex, i)
            }
            .setCancelable(true)
            .show()
    }

    private fun setHeaderVisible(i: Int) {
        // Index 0 hides the header group, and any other index shows it.
        binding.group.visibility =
            if (i == 0) View.GONE else View.VISIBLE
    }

    private fun initView(){
        binding.imageView.setOnClickListener {
            val resultIntent = Intent().apply {
                // Hands the current compare index back under the same key the screen reads on
                // start.
                putExtra("vs_index", viewModel.dayIndex)
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }
        binding.button.setOnClickListener {
            showVsDialog(this, binding.button, viewModel.getLabels(1))
        }
    }

    /**
     * Linear scan for an exact label match. If nothing matches it returns 0, the same as picking
     * the first option.
     */
    private fun indexOfVs(vs: String, vsStr: Array<String>): Int {
        for (i in vsStr.indices) {
            if (vs == vsStr[i]) {
                return i
            }
        }
        return 0
    }


}
