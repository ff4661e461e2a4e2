/*
 * Shows a screen built with view binding whose button follows a navigation-graph action to
 * SecondFragment. The binding is created in onCreateView, used in onViewCreated and released in
 * onDestroyView, so it exists only while the fragment has a view.
 */
package com.brabenia.ecg.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.brabenia.ecg.R
import com.brabenia.ecg.databinding.FragmentFirst2Binding

/**
 * A simple [Fragment] subclass in the navigation graph.
 */
class First2Fragment : Fragment() {

    /**
     * This is nullable because the fragment object can outlive its view. Reading binding (with !!)
     * outside that window throws.
     */
    private var _binding: FragmentFirst2Binding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentFirst2Binding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonFirst.setOnClickListener {
            findNavController().navigate(R.id.action_First2Fragment_to_SecondFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // object itself remains.
        _binding = null
    }
}
