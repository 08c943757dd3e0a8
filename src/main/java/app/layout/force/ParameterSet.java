/*
 * Holds five parameters of the force-directed placement, each tied to a model object and a value
 * range: repulsion and attraction 0 to 50, distance 0 to 200, cooling 0 to 10000 and damping 0 to
 * 1. The getters and setters pass values and styles through to these parameters. The step
 * accessors cast a model to the force class that the factory methods create. applyPreset sets
 * cooling and both step counts together from one number, and addPages publishes all five
 * parameters after the base class pages.
 */
package app.layout.force;

import app.graph.Counter;

/**
 * Parameters of the force-directed placement.
 */
public class ParameterSet extends BaseParameterSet {
    /**
     * Built in the field initializer, which runs before the constructor body, so the constructor
     * only sets its style and value.
     */
    Parameter repulsion = new Parameter(createRepulsionModel(), Parameter.RANGE, 0.0, 50.0);
    Parameter attraction;
    Parameter distance;
    Parameter damping;
    Parameter cooling;
    public static boolean tracing;

    public ParameterSet()
    {
        super();
        boolean tracing = ParameterSet.tracing;

        repulsion.setStyle(Parameter.STYLE_STANDARD);
        repulsion.setValue(1.0);
        attraction = new Parameter(createAttractionModel(), Parameter.RANGE, 0.0, 50.0);
        attraction.setStyle(Parameter.STYLE_STANDARD);
        attraction.setValue(1.0);
        distance = new Parameter(createDistanceModel(), Parameter.RANGE, 0.0, 200.0);
        distance.setStyle(Parameter.STYLE_SMOOTH);
        distance.setValue(0.3);
        cooling = new Parameter(createCoolingModel(), Parameter.RANGE, 0.0, 10000.0);
        cooling.setStyle(Parameter.STYLE_STANDARD);
        cooling.setValue(0.0);
        // Damping is the only parameter whose model is created here directly rather than through a
        // factory method.
        damping = new Parameter(new DampingForce(), Parameter.RANGE, 0.0, 1.0);
        damping.setStyle(Parameter.STYLE_PERCENT);
        damping.setValue(0.01);
        // When tracing is set, each construction adds one to the shared Counter.count.
        if (tracing) {
            int count = Counter.count;
            count++;
            Counter.count = count;
        }
    }

    /**
     * The factory methods are package-private and can be overridden in this package. Because the
     * constructor and a field initializer call them, an override runs before the subclass's own
     * fields are initialised.
     */
    DistanceModel createDistanceModel()
    {
        return new DistanceModel();
    }

    ForceProvider createRepulsionModel()
    {
        return new RepulsionForce();
    }

    ForceProvider createAttractionModel()
    {
        return new AttractionForce();
    }

    ForceProvider createCoolingModel()
    {
        return new CoolingForce();
    }

    public void addPages(LayoutResult dest)
    {
        super.addPages(dest);
        // This sets the order in which the parameters are added: repulsion, attraction, damping,
        // distance, cooling.
        dest.addParameter(repulsion);
        dest.addParameter(attraction);
        dest.addParameter(damping);
        dest.addParameter(distance);
        dest.addParameter(cooling);
    }

    public double getAttraction()
    {
        return attraction.getValue();
    }

    public void setAttraction(double d)
    {
        attraction.setValue(d);
    }

    public WeightFunction getAttractionStyle()
    {
        return attraction.getStyle();
    }

    public void setAttractionStyle(WeightFunction style)
    {
        attraction.setStyle(style);
    }

    public double getRepulsion()
    {
        return repulsion.getValue();
    }

    public void setRepulsion(double d)
    {
        repulsion.setValue(d);
    }

    public WeightFunction getRepulsionStyle()
    {
        return repulsion.getStyle();
    }

    public void setRepulsionStyle(WeightFunction style)
    {
        repulsion.setStyle(style);
    }

    public double getDamping()
    {
        return damping.getValue();
    }

    public void setDamping(double d)
    {
        damping.setValue(d);
    }

    public WeightFunction getDampingStyle()
    {
        return damping.getStyle();
    }

    public void setDampingStyle(WeightFunction style)
    {
        damping.setStyle(style);
    }

    public double getDistance()
    {
        return distance.getValue();
    }

    public void setCooling(double d)
    {
        cooling.setValue(d);
    }

    public double getCooling()
    {
        return cooling.getValue();
    }

    public void setDistance(double d)
    {
        distance.setValue(d);
    }

    public WeightFunction getDistanceStyle()
    {
        return distance.getStyle();
    }

    public void setDistanceStyle(WeightFunction style)
    {
        distance.setStyle(style);
    }

    /**
     * Throws ClassCastException if the attraction model is not an AttractionForce; the repulsion
     * step accessors cast the same way.
     */
    public void setAttractionSteps(int steps)
    {
        ((AttractionForce) attraction.getModel())
            .setMode(steps);
    }

    public void setRepulsionSteps(int steps)
    {
        ((RepulsionForce) repulsion.getModel())
            .setMode(steps);
    }

    public int getAttractionSteps()
    {
        return ((AttractionForce) attraction.getModel())
            .getMode();
    }

    public int getRepulsionSteps()
    {
        return ((RepulsionForce) repulsion.getModel())
            .getMode();
    }

    /*
     * Sets cooling and the repulsion and attraction steps from a single
     * value; larger values give stronger settings.
     */
    public void applyPreset(double d)
    {
        boolean tracing = ParameterSet.tracing;
        // Thresholds are checked in rising order, and unless tracing is set the first match
        // returns. For example, 0.65 fails the tests for 0, 0.2, 0.4, 0.5 and 0.6, then stops at d
        // < 0.7 with cooling 0 and both steps set to 3.
        if (d == 0.0) {
            setCooling(0.0);
            setRepulsionSteps(1);
            setAttractionSteps(1);
            if (!tracing) {
                return;
            }
        }
        // Negative values also land here, because they are below 0.2 but not equal to 0.
        if (d < 0.2) {
            setCooling(0.0);
            setRepulsionSteps(2);
            setAttractionSteps(1);
            if (!tracing) {
                return;
            }
        }
        if (d < 0.4) {
            setCooling(0.0);
            setRepulsionSteps(2);
            setAttractionSteps(2);
            if (!tracing) {
                return;
            }
        }
        // This band repeats the settings of the band below 0.4, so every value from 0.2 up to 0.5
        // gives the same result.
        if (d < 0.5) {
            setCooling(0.0);
            setRepulsionSteps(2);
            setAttractionSteps(2);
            if (!tracing) {
                return;
            }
        }
        if (d < 0.6) {
            setCooling(0.0);
            setRepulsionSteps(3);
            setAttractionSteps(2);
            if (!tracing) {
                return;
            }
        }
        if (d < 0.7) {
            setCooling(0.0);
            setRepulsionSteps(3);
            setAttractionSteps(3);
            if (!tracing) {
                return;
            }
        }
        // Cooling first rises above zero here; 0.75 gives cooling 0.1.
        if (d < 0.8) {
            setCooling(0.1);
            setRepulsionSteps(3);
            setAttractionSteps(3);
            if (!tracing) {
                return;
            }
        }
        if (d < 0.9) {
            setCooling(0.3);
            setRepulsionSteps(3);
            setAttractionSteps(3);
            if (!tracing) {
                return;
            }
        }
        if (d < 1.0) {
            setCooling(0.6);
            setRepulsionSteps(3);
            setAttractionSteps(3);
            if (!tracing) {
                return;
            }
        }
        // Values of 1.0 or more end here with cooling 2 and both steps set to 3. So does NaN,
        // which fails every comparison above.
        setCooling(2.0);
        setRepulsionSteps(3);
        setAttractionSteps(3);
    }
}
