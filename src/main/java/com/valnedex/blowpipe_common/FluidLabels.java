package com.valnedex.blowpipe_common;

import com.valnedex.common.sg1.SG1;

/**
 * Provides flow rate labels and default fluid property values.
 */
public final class FluidLabels
{

	/**
	 * labelKind chooses the result: 1 is a heading with unit, 2 the formatted flow, 3 the unit alone,
	 * 4 a fixed heading and 6 the precision. Any other id, including 5, gives an empty string.
	 */
	public static String getLabel(double flowrate, int labelKind)
	{
		String label;
		switch (labelKind)
		{
		case 1:
			label = "Flowrate (" + BP.flowrateUnits[BP.flowrateUnitIndex] + ")";
			break;
		case 2:
			label = SG1.formatNumber(flowrate, BP.flowrateDecimals[BP.flowrateUnitIndex]);
			break;
		case 3:
			label = BP.flowrateUnits[BP.flowrateUnitIndex];
			break;
		case 4:
			label = "Fluid Data";
			break;
		case 6:
			label = SG1.formatPrecision(BP.flowrateDecimals[BP.flowrateUnitIndex]);
			break;
		default :
			label =  "";
			break;
		}
		return label;
	}

	public static double getFluidProperty(String property)
	{
		// Only the exact string "den" yields 1000.0; anything else yields 4.2, and null throws.
		return property.equals("den") ? 1000.0 : 4.2;
	}

}
