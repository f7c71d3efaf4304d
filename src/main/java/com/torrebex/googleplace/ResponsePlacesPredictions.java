package com.torrebex.googleplace;

/**
 * Gson target for one autocomplete prediction: the full description, the ids used to ask for its
 * details, and the main/secondary text shown in the suggestion row.
 */
public class ResponsePlacesPredictions {
    String description;
    String reference;
    String place_id;
    StructuredFormatting structured_formatting;

    public String getDescription() {
        return description;
    }

    public String getPlace_id() {
        return place_id;
    }

    public StructuredFormatting getStructured_formatting() {
        return structured_formatting;
    }

    /**
     * The two lines of a suggestion: the place name and the area it lies in.
     */
    public static class StructuredFormatting {
        String main_text;
        String secondary_text;

        public String getMain_text() {
            return main_text;
        }

        public String getSecondary_text() {
            return secondary_text;
        }
    }
}
