/*
 * Gives each layout resource of the package a named int constant taken from the generated R class,
 * so screens can inflate layouts through these names. Each constant only aliases one R.layout
 * value, so changing one changes the layout that every user of that name inflates.
 */
package com.valnedex.blowpipe_common;

/**
 * Layout ids of the screens, pages and rows of this package.
 */
public final class LayoutIds {
    public static final int blowpipeListInput = R.layout.blowpipe_list_input;
    public static final int blowpipeListResults = R.layout.blowpipe_list_results;
    public static final int defaultInputs = R.layout.default_inputs;
    public static final int defaultPipes = R.layout.default_pipes;
    public static final int defaultSettings = R.layout.default_settings;
    public static final int detailRow = R.layout.detail_row;
    public static final int detailRowAlt = R.layout.detail_row_alt;
    public static final int flowrate = R.layout.flowrate;
    public static final int flowrateInput = R.layout.flowrate_input;
    public static final int flowrateProperties = R.layout.flowrate_properties;
    public static final int fragment_heat_loss_first = R.layout.fragment_heat_loss_first;
    public static final int fragment_heat_loss_second = R.layout.fragment_heat_loss_second;
    public static final int fragment_pipe_weight = R.layout.fragment_pipe_weight;
    public static final int fragment_pumpmotor_current = R.layout.fragment_pumpmotor_current;
    public static final int heatLossActivity = R.layout.heat_loss_activity;
    public static final int limitInput = R.layout.limit_input;
    /**
     * CapacityListFragment inflates this layout, finds listHeader and listItems in it and casts
     * both to ListView, so the layout must hold ListViews with those ids.
     */
    public static final int limitList = R.layout.limit_list;
    public static final int mainLayout = R.layout.main_layout;
    public static final int pipeListItem = R.layout.pipe_list_item;
    public static final int pipeWeightDimensions = R.layout.pipe_weight_dimensions;
    public static final int pumpmotorInput = R.layout.pumpmotor_input;
    public static final int pumpmotorSettings = R.layout.pumpmotor_settings;
    /**
     * This is not the layout IndividualInputFragment uses for its spinners; that class names
     * R.layout.multiline_spinner_item directly.
     */
    public static final int spinnerItem = R.layout.spinner_item;
    public static final int summaryRow = R.layout.summary_row;
    public static final int summaryRowAlt = R.layout.summary_row_alt;
}
