// Stand-in for the document-publishing host (see README): not the host itself.
package standin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.ITemplate.GenerationMode;
import com.modelio.module.documentpublisher.nodes.template.ITemplate.Target;
import org.modelio.metamodel.uml.infrastructure.ModelElement;

/**
 * Plays the host's part: reads a model file, selects the named elements, builds the named template
 * and activates it on them to write an HTML document.
 * Usage: RunTemplate TEMPLATE MODEL_FILE TARGET_FILE ELEMENT_NAME...
 */
public class RunTemplate {
	public static void main(String[] args) throws Exception {
		if (args.length < 4) {
			System.err.println("Usage: RunTemplate TEMPLATE MODEL_FILE TARGET_FILE ELEMENT_NAME...");
			System.exit(2);
		}
		ModelReader model = ModelReader.read(Path.of(args[1]));
		List<ModelElement> selected = new ArrayList<>();
		for (int i = 3; i < args.length; i++)
			selected.add((ModelElement) model.find(args[i]));
		ITemplate template = (ITemplate) Class.forName("com.garvato.templates." + args[0]).getDeclaredConstructor()
				.newInstance();
		template.activate("", args[2], selected, GenerationMode.NEW, Target.HTML, 1, new ArrayList<>(),
				new ArrayList<>());
		System.out.println(template.getTemplateName() + " wrote " + Path.of(args[2]).toAbsolutePath());
	}
}
