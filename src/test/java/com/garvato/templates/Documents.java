/*
 * Shared helper for the template tests. It loads a model file, looks up the selected elements by
 * name, runs the template's activation with the output in the given directory, and returns the
 * written HTML as a string.
 */
package com.garvato.templates;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.ITemplate.GenerationMode;
import com.modelio.module.documentpublisher.nodes.template.ITemplate.Target;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import standin.ModelReader;

/** Activates a template as the host does, on a model file, and returns the document it wrote. */
final class Documents {
	private Documents() {
	}

	static String write(ITemplate template, Path directory, String modelFile, String... selected) throws Exception {
		ModelReader model = ModelReader.read(Path.of(modelFile));
		List<ModelElement> elements = new ArrayList<>();
		for (String name : selected)
			elements.add((ModelElement) model.find(name));
		// The output file is named after the template, so different templates never write over
		// each other's file in one directory.
		Path target = directory.resolve(template.getTemplateName() + ".html");
		// Every call passes the same empty first argument, NEW mode, HTML target and the value 1,
		// and both trailing lists start empty.
		template.activate("", target.toString(), elements, GenerationMode.NEW, Target.HTML, 1, new ArrayList<>(),
				new ArrayList<>());
		return Files.readString(target, StandardCharsets.UTF_8);
	}
}
