package com.soltador.supbfrequency.model

import androidx.lifecycle.ViewModel

/** The frequency screen's view model; it holds nothing yet. */
class FrequencyViewModel : ViewModel()
