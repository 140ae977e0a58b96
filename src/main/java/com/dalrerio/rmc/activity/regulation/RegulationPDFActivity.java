package com.dalrerio.rmc.activity.regulation;

import com.dalrerio.rmc.activity.publics.CommonPDFActivity;

/**
 * The main file of a regulation ("url") as a PDF under its name ("title").
 */
public class RegulationPDFActivity extends CommonPDFActivity {
}
