/*
 * Builds a piecewise cubic Hermite curve through multi-dimensional samples, with tangents capped
 * so no segment overshoots its data. The constructor derives the tangents. interpolate and
 * derivative find the segment containing xi and apply hermite or hermiteDerivative to each
 * dimension, while evaluate and slopeAt do so for the first dimension only. Outside the sample
 * range the values continue straight along the end slope.
 */
package unnamed;

public final class MonotoneSpline extends Interpolator2
{
	public double [] xs;
	public double [][] ys;
	public double [][] tangents;
	public double [] slopes;

	/**
	 * x must be strictly increasing with at least two points; x and y are kept, not copied.
	 */
	public MonotoneSpline(double [] x, double [][] y)
	{
		int n = x.length;
		int dim = y[0].length;
		slopes = new double[dim];
		double [][] slope = new double [n - 1][dim];
		double [][] tangent = new double[n][dim];

		// End tangents take the one neighbouring slope and inner ones the mean of two: x =
		// {0,1,2}, y = {0,1,3} gives slopes 1, 2 and tangents 1, 1.5, 2.
		for(int i = 0; i < dim; i++)
		{
			for(int k = 0; k < n - 1; k++)
			{
				//end point special case
				double dx = x[k + 1] - x[k];
				 slope[k][i] = (y[k + 1][i] - y[k][i])/dx;

				 if (k == 0)
				 {tangent[k][i] = slope[k][i];}
				 else
				 {tangent[k][i] = 0.5 * (slope[k - 1][i] + slope[k][i]);}
			}
			tangent[n - 1][i] = slope[n - 2][i];
		}


		// Flat segments zero both end tangents; otherwise the tangent-to-slope ratios are scaled
		// into a circle of radius 3 to keep the segment monotone. A shared tangent capped here is
		// what the next segment sees. Example: y = {0, 0.1, 5} gives slopes 0.1, 4.9 and middle
		// tangent 2.5, so a = 1, b = 25 and rad ≈ 25.02, shrinking the tangents to about 0.012 and
		// 0.30.
		for(int i = 0; i < n - 1; i++)
			for(int k = 0; k < dim; k++)
			{
				if (slope[i][k] == 0)
				{
					//if it is flat, fix it
					tangent[i][k] = 0.0;
					tangent[i + 1][k] = 0.0;
				}
				else
				{
					double a = tangent[i][k] / slope[i][k];
					double b = tangent[i + 1][k] / slope[i][k];
					double rad = Math.hypot(a, b);
					if ( rad > 3.0)
					{
						double s = 3.0 / rad;
						tangent[i][k] = s * a * slope[i][k];
						tangent[i+1][k] = s * b * slope[i][k];
					}
				}
		}

		xs = x;
		ys = y;
		tangents = tangent;

	}

	@Override
	public double evaluate(double xi)
	{
		int n = xs.length;

		if (xi <= xs[0])
		{
			double y0 = ys[0][0];
			double dx = xi - xs[0];
			double dy = slopeAt(xs[0]);
			return y0 + dy*dx;
		}
		else if (xi >= xs[n - 1])
		{
			double y0 = ys[n - 1][0];
			double dx = xi - xs[n - 1];
			double dy = slopeAt(xs[n - 1]);
			return y0 + dy*dx;
		}
		// Inside the range this loop always returns, giving y exactly at a sample point.
		for(int i = 0; i < n - 1; i++)
		{
			if (xi == xs[i])
			{
				return ys[i][0];
			}
			else if (xi < xs[i + 1])
			{
				double diff = xs[i + 1] - xs[i];
				double t = (xi - xs[i])/diff;
				double y0 = ys[i][0];
				double y1 = ys[i + 1][0];
				double t0 = tangents[i][0];
				double t1 = tangents[i + 1][0];

				return hermite(diff, t, y0, y1, t0, t1);
			}
		}

		return 0.0;
	}

	// slope of the first dimension, clamped to the spline's range
	public double slopeAt(double xi)
	{
		int n = xs.length;

		if (xi < xs[0])
		{
			xi = xs[0];
		}
		else if (xi >= xs[n - 1])
		{
			xi = xs[n - 1];
		}

		// At xs[0], t is 0 and the Hermite derivative is diff·t0, so the result is the stored
		// tangent; at the last point it is t1.
		for(int i = 0; i < n - 1; i++)
		{
			if (xi <= xs[i + 1])
			{
				double diff = xs[i + 1] - xs[i];
				double t = (xi - xs[i])/diff;
				double y0 = ys[i][0];
				double y1 = ys[i + 1][0];
				double t0 = tangents[i][0];
				double t1 = tangents[i + 1][0];

				return hermiteDerivative(diff, t, y0, y1, t0, t1) / diff;
			}
		}

		return 0.0;
	}


	@Override
	public void derivative(double xi, double[] yi)
	{
		int n = xs.length;
		int d = ys[0].length;

		if (xi <= xs[0])
		{
			xi = xs[0];
		}
		else if (xi >= xs[n - 1])
		{
			xi = xs[n - 1];
		}

		for(int i = 0; i < n - 1; i++)
		{
			// else it's somewhere between
			if (xi <= xs[i + 1])
			{
				double diff = (xs[i + 1] - xs[i]);
				double t = (xi - xs[i])/diff;


				for(int k = 0; k < d; k++)
				{
					double a0 = ys[i][k];
					double a1 = ys[i + 1][k];
					double b0 = tangents[i][k];
					double b1 = tangents[i + 1][k];
					double yy = hermiteDerivative(diff, t, a0, a1, b0, b1);

					yi[k] = yy/diff;
				}
				break;

			}
		}
	}

	@Override
	public void interpolate(double xi, double yi[])
	{
		int n = xs.length;
		int dim = ys[0].length;

		// Extrapolation stores the end derivative in the shared slopes field, overwriting it.
		if (xi <= xs[0])
		{
			derivative(xs[0], slopes);
			for(int i = 0; i < dim; i++)
			{
				double y0 = ys[0][i];
				yi[i] = y0 + (xi - xs[0]) * (slopes[i]);
			}
		}
		else if (xi >= xs[n - 1])
		{
			derivative(xs[n - 1], slopes);
			for(int i = 0; i < dim; i++)
			{
				double y0 = ys[n - 1][i];
				yi[i] = y0 + (xi - xs[n - 1]) * (slopes[i]);
			}
		}
		else
		// else it's somewhere between
		for(int k = 0; k < n - 1; k++)
		{
			if (xi == xs[k])
			{
				for(int j = 0; j < dim; j++)
				{
					yi[j] = ys[k][j];
				}
			}
			if (xi < xs[k + 1])
			{
				//find the tangent from the two neighboring segments
				double diff = xs[k + 1] - xs[k];
				double t = (xi - xs[k])/diff;
				for(int i = 0; i < dim; i++)
				{
					double y0 = ys[k][i];
					double y1 = ys[k + 1][i];
					double t0 = tangents[k][i];
					double t1 = tangents[k + 1][i];

					double yy = hermite(diff, t, y0, y1, t0, t1);

					yi[i] = yy;
				}
				break;

			}
		}
	}

	@Override
	public void interpolate(double xi, float[] yi)
	{
		int n = xs.length;
		int dim = ys[0].length;

		if (xi <= xs[0])
		{
			derivative(xs[0], slopes);
			for(int i = 0; i < dim; i++)
			{
				double y0 = ys[0][i];
				yi[i] = (float)(y0 + (xi - xs[0]) * (slopes[i]));
			}
		}
		else if (xi >= xs[n - 1])
		{
			derivative(xs[n - 1], slopes);
			for(int i = 0; i < dim; i++)
			{
				double y0 = ys[n - 1][i];
				yi[i] = (float)(y0 + (xi - xs[n - 1]) * (slopes[i]));
			}
		}
		else
		// else it's somewhere between
		for(int k = 0; k < n - 1; k++)
		{
			if (xi == xs[k])
			{
				for(int i = 0; i < dim; i++)
				{
					yi[i] = (float)ys[k][i];
				}
			}
			if (xi < xs[k + 1])
			{
				//find the tangent from the two neighboring segments
				double diff = xs[k + 1] - xs[k];
				double t = (xi - xs[k])/diff;
				for(int i = 0; i < dim; i++)
				{
					double y0 = ys[k][i];
					double y1 = ys[k + 1][i];
					double t0 = tangents[k][i];
					double t1 = tangents[k + 1][i];

					double yy = hermite(diff, t, y0, y1, t0, t1);

					yi[i] = (float)yy;
				}
				break;

			}
		}
	}

	/**
	 * t runs from 0 to 1 while tangents are per unit of x, so they are scaled by the segment width
	 * diff; t = 0 gives y0 and t = 1 gives y1.
	 */
	public static double hermite(double diff, double t, double y0, double y1, double t0, double t1)
	{
		double t2 = t * t;
		double t3 = t2 * t;

		double yy = y0 * (2 * t3 - 3 * t2 + 1)
				+ (t3 - 2 * t2 + t) * diff * t0
				+ (-2 * t3 + 3 * t2) * y1
				+ (t3 - t2)*diff *t1;
		return yy;
	}
	/**
	 * The derivative is taken with respect to t; callers divide by diff to get a slope per unit of
	 * x.
	 */
	public static double hermiteDerivative(double diff, double t, double y0, double y1, double t0, double t1)
	{
		double t2 = t * t;

		double yyd = y0 * (6 * t2 - 6 * t)
				+ (3 * t2 - 4 * t + 1) * diff * t0
				+ (-6 * t2 + 6 * t) * y1
				+ (3 * t2 - 2 * t)*diff *t1;
		return yyd;
	}
}
