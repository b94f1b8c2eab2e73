package com.soltador.supbdatamanager.json

import com.fasterxml.jackson.databind.ObjectMapper
import java.util.Locale

/** This object encapsulates the logic used to extract set configurations from embedded JSON data. */
object SetsConfig {
    private const val SETS_CONFIG =
        """{"setConfigs": [{"name": "DB","config": ["r","l"]},{"name": "DF","config": ["l","r"]},{"name": "DT","config": ["r","r"]},{"name": "TBT","config": ["r","r","l"]},{"name": "TFT","config": ["l","l","r"]},{"name": "TT","config": ["r","r","r"]},{"name": "QBC","config": ["r","r","l","l"]},{"name": "QFC","config": ["l","l","r","r"]},{"name": "QT","config": ["r","r","r","r"]},{"name": "QBT","config": ["r","r","r","l"]},{"name": "QFT","config": ["l","l","l","r"]},{"name": "PBC","config": ["r","r","r","l","l"]},{"name": "PFC","config": ["l","l","l","r","r"]},{"name": "PBT","config": ["r","r","r","r","l"]},{"name": "PFT","config": ["l","l","l","l","r"]},{"name": "PT","config": ["r","r","r","r","r"]},{"name": "HBC","config": ["r","r","r","l","l","l"]},{"name": "HFC","config": ["l","l","l","r","r","r"]},{"name": "HB4T","config": ["r","r","r","r","l","l"]},{"name": "HF4T","config": ["l","l","l","l","r","r"]},{"name": "HBT","config": ["r","r","r","r","r","l"]},{"name": "HFT","config": ["l","l","l","l","l","r"]},{"name": "HT","config": ["r","r","r","r","r","r"]}]}"""

    var setConfigs: Array<SetConfig> = arrayOf()

    init {
        val configs: SetsConfig = ObjectMapper().readValue(SETS_CONFIG,
            SetsConfig::class.java)
        setConfigs = configs.setConfigs
    }

    /**
     * @param inputStr supplies a set description.
     * @param items supplies the candidate set names.
     * @return the first SetConfig found (if any) whose name is contained in the provided description, otherwise the one named by the first item, or null.
     */
    fun getSetConfig(inputStr: String, vararg items: String): SetConfig? {
        // Candidates are tried in the given order, so the first one found wins. With items ("TT",
        // "HT") and input "HTT", "TT" is returned.
        for (def in items) {
            // The description match ignores case, but the name lookup below is exact. A candidate
            // "db" matches the text yet finds no config, and the next item is tried.
            if (inputStr.uppercase(Locale.getDefault()).contains(def.uppercase(Locale.getDefault()))) {
                for (config in setConfigs) {
                    if (config.name == def) {
                        return config
                    }
                }
            }
        }
        // Fallback to the first candidate's config. An empty items array throws here when
        // setConfigs is non-empty.
        for (config in setConfigs) {
            if (config.name == items[0]) {
                return config
            }
        }
        return null
    }

    /**
     * The mutable properties with defaults let Jackson create this class through its no-argument
     * constructor.
     */
    class SetConfig {
        var name = ""
        var config: Array<String> = arrayOf()

        /**
         * Produces "DB, r, l" for the DB entry.
         */
        override fun toString(): String {
            val result = StringBuilder()
            result.append(name)
            for (item in config) {
                result.append(", $item")
            }
            return result.toString()
        }
    }
}
