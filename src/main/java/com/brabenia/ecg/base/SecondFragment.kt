/*
 * Mirrors First2Fragment: it inflates its layout with view binding, and its button follows the
 * graph action back to First2Fragment. The binding lives only from onCreateView to onDestroyView,
 * so listeners that touch it are attached in onViewCreated.
 */
package com.brabenia.ecg.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.brabenia.ecg.R
import com.brabenia.ecg.databinding.FragmentSecondBinding

/**
 * A simple [Fragment] subclass in the navigation graph.
 */
class SecondFragment : Fragment() {

    /**
     * This is held nullable so it can be released when the view is destroyed while the fragment
     * object remains.
     */
    private var _binding: FragmentSecondBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSecondBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonSecond.setOnClickListener {
            // navigate throws if the current destination has no action with this id.
            findNavController().navigate(R.id.action_SecondFragment_to_First2Fragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
