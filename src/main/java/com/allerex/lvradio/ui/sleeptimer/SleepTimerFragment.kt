/*
 * Shows the sleep timer screen: a seek arc picks the duration, Start and Cancel buttons drive the
 * view model, and a text field shows the time left. User drags on the arc are turned into seconds
 * and pushed to the view model. The observed seconds are formatted and turned back into arc
 * progress, so the arc follows the countdown. The isActive stream decides which of the two buttons
 * is visible.
 */
package com.allerex.lvradio.ui.sleeptimer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.allerex.lvradio.ads.loadAd
import com.allerex.lvradio.analytics.AnalyticsTracker
import com.allerex.lvradio.databinding.FragmentSleepTimerBinding
import com.allerex.lvradio.util.autoCleared
import com.allerex.lvradio.util.view.SeekArc
import dagger.android.support.AndroidSupportInjection
import java.util.concurrent.TimeUnit

class SleepTimerFragment : Fragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var analytics: AnalyticsTracker

    private val viewModel: SleepTimerViewModel by viewModels { viewModelFactory }

    private var binding by autoCleared<FragmentSleepTimerBinding>()

    /**
     * Converts to milliseconds, then takes whole hours, minutes modulo 60 and seconds modulo 60;
     * for example 3900 seconds gives 01:05:00.
     */
    private fun formatTime(secondsLeft: Int): String {
        val millis = secondsLeft * 1000L
        return String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millis),
            TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)
        )
    }

    // Each step of the seek arc stands for five minutes.
    private fun progressToSeconds(progress: Int) = progress * 5 * 60

    /**
     * Rounds to the nearest five-minute step with Math.rint, which rounds halves to even: 450
     * seconds is 1.5 steps and gives 2, and 750 seconds is 2.5 steps and also gives 2.
     */
    private fun secondsToProgress(secondsLeft: Int) = (secondsLeft / (5 * 60.toDouble()))
        .let { Math.rint(it) }
        .toInt()

    private fun loadAd() {
        binding.adView.loadAd()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentSleepTimerBinding
            .inflate(inflater, container, false)
            .apply { binding = this }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonCancel.setOnClickListener {
            viewModel.cancel()
        }
        binding.buttonStart.setOnClickListener {
            viewModel.start()
            analytics.logSleepTimerStart()
        }
        binding.seekBar.setOnSeekArcChangeListener(object : SeekArc.OnSeekArcChangeListener {
            override fun onProgressChanged(seekArc: SeekArc?, progress: Int, fromUser: Boolean) {
                // Ignoring changes not made by the user keeps progress set from code from being
                // written back as a duration.
                if (fromUser) {
                    viewModel.setDuration(progressToSeconds(progress))
                }
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.secondsLeft.observe(viewLifecycleOwner) { secondsLeft ->
            binding.textTimeLeft.text = formatTime(secondsLeft)
            val progress = secondsToProgress(secondsLeft)
            binding.seekBar.progress = progress
        }
        viewModel.isActive.observe(viewLifecycleOwner) { isActive ->
            binding.buttonCancel.visibility = if (isActive) View.VISIBLE else View.INVISIBLE
            binding.buttonStart.visibility = if (isActive) View.INVISIBLE else View.VISIBLE
        }
        loadAd()
        analytics.logSleepTimerScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory and analytics are set
        // before anything reads these lateinit fields.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

}
