/*
 * Draws a scanning frame over the camera preview: the whole canvas is darkened except for a
 * central square, and green corner brackets outline that square. All geometry is recomputed from
 * the canvas size on every draw call, so the frame adapts to whatever size the overlay has.
 */
package es.seldatro.android.asistencia.scanner;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

public class InferenceInfoGraphic extends GraphicOverlay.Graphic
{
    public InferenceInfoGraphic(GraphicOverlay overlay)
    {
        super(overlay);
        postInvalidate();
    }

    @Override
    public synchronized void draw(Canvas canvas)
    {
        // With a 1080 px wide canvas, margen is 135 and extension 405, so the clear box runs from
        // x 135 to 945 and 405 px above and below the vertical centre, an 810 by 810 square.
        float                 margen   = canvas.getWidth() / 8.0f;
        float                 extension= margen * 3.0f;
        // Corner arm length is a fixed 100 px, independent of the canvas size.
        float                 longitud = 100.0f;
        float x1 = margen;
        float x2 = 7.0f * margen;

        // Excluir el recuadro central de la zona a sombrear
        canvas.save();
        canvas.clipRect(0,0,canvas.getWidth(), canvas.getHeight());
        // DIFFERENCE removes the box from the clip so the dark fill below skips it; the save and
        // restore around this keep the clip from affecting later drawing on the same canvas.
        canvas.clipRect
                (
                        x1,
                        canvas.getHeight()/2.0f - extension,
                        x2,
                        canvas.getHeight()/2.0f + extension ,
                        Region.Op.DIFFERENCE
                );
        canvas.clipRect(0,0,canvas.getWidth(), canvas.getHeight());

        // Ensombrecer o atenuar la pantalla
        Paint fondo = new Paint();
        fondo.setARGB(150,0,0,0);
        fondo.setStyle(Paint.Style.FILL);
        canvas.drawRect(0,0,canvas.getWidth(), canvas.getHeight(), fondo);

        // Configurar el pincel verde para las esquinas
        Paint pincel = new Paint();
        pincel.setARGB(150,0,255,0);
        pincel.setStyle(Paint.Style.STROKE);
        pincel.setStrokeWidth(15.0f);
        pincel.setStrokeCap(Paint.Cap.SQUARE);
        pincel.setStrokeJoin(Paint.Join.MITER);

        // Configurar el path para pintar las lineas de las esquinas para centrar
        float y1 = canvas.getHeight()/2.0f - extension;
        float y2 = canvas.getHeight()/2.0f + extension;
        Path path = new Path();

        // Esquina 1
        path.moveTo(x1, y1);
        path.lineTo(x1+longitud, y1);

        // Esquina 2
        path.moveTo(x2-longitud, y1);
        path.lineTo(x2,y1);
        path.lineTo(x2, y1 + longitud);

        // Esquina 3
        path.moveTo(x2, y2 - longitud);
        path.lineTo(x2, y2);
        path.lineTo(x2-longitud, y2);

        // Esquina 4
        path.moveTo(x1+longitud, y2);
        path.lineTo(x1, y2);
        path.lineTo(x1, y2-longitud);

        // Esquina 1
        path.moveTo(x1, y1 + longitud);
        path.lineTo(x1, y1);

        // Dibujar las esquinas
        canvas.drawPath(path, pincel);
        canvas.restore();
    }
}
